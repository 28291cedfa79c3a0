/*
 * Shows the string from each unhandled message event on the fragment, and ignores null events.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

internal class MessageObserver2(private val fragment: LessonHomeFragment) : Observer<Event<String>?> {
    override fun onChanged(value: Event<String>?) {
        value?.getContentIfNotHandled()?.let { fragment.showMessage(it) }
    }
}
