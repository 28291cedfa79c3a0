/*
 * Shows a mentor together with the accompanying string by forwarding both to the fragment, mentor
 * first. Null events or contents are ignored.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.model.common.lesson.Mentor
import com.bramenia.tutor.viewmodel.Event

internal class MentorObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<Pair<Mentor, String>>> {

    override fun onChanged(event: Event<Pair<Mentor, String>>?) = accept(event)

    fun accept(event: Event<Pair<Mentor, String>>?) {
        event?.getContentIfNotHandled()?.let { fragment.showMentor(it.first, it.second) }
    }
}
