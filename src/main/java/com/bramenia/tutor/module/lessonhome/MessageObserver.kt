/*
 * Passes each message string from a one-shot event to the fragment's updateMessage. Null events or
 * contents leave the message as it is.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

internal class MessageObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<String>> {

    override fun onChanged(event: Event<String>?) = accept(event)

    fun accept(event: Event<String>?) {
        event?.getContentIfNotHandled()?.let { fragment.updateMessage(it) }
    }
}
