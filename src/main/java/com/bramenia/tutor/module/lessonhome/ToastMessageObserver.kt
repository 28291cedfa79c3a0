/*
 * Shows each message string from a one-shot event through the fragment's showMessage. Null events
 * or contents show nothing.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

internal class ToastMessageObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<String>> {

    override fun onChanged(event: Event<String>?) = accept(event)

    fun accept(event: Event<String>?) {
        event?.getContentIfNotHandled()?.let { fragment.showMessage(it) }
    }
}
