/*
 * Unpacks each unhandled event's pair of strings into a code and a message and passes both to
 * showStringPair. Null events are ignored.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event
import kotlin.Pair

internal class StringPairObserver(private val fragment: LessonHomeFragment) : Observer<Event<Pair<String, String>>?> {
    override fun onChanged(value: Event<Pair<String, String>>?) {
        value?.getContentIfNotHandled()?.let { (code, message) -> fragment.showStringPair(code, message) }
    }
}
