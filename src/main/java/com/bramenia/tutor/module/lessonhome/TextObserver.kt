/*
 * Forwards each text string from a one-shot event to the fragment's updateText. Null events or
 * contents leave the text unchanged.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

internal class TextObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<String>> {

    override fun onChanged(event: Event<String>?) = accept(event)

    fun accept(event: Event<String>?) {
        event?.getContentIfNotHandled()?.let { fragment.updateText(it) }
    }
}
