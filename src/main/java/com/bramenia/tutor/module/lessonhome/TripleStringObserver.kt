/*
 * Forwards three strings from a one-shot event to the fragment's showTripleStrings in the triple's
 * order. A null event or null content skips the call.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

internal class TripleStringObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<Triple<String, String, String>>> {

    override fun onChanged(event: Event<Triple<String, String, String>>?) = accept(event)

    fun accept(event: Event<Triple<String, String, String>>?) {
        event?.getContentIfNotHandled()?.let { fragment.showTripleStrings(it.first, it.second, it.third) }
    }
}
