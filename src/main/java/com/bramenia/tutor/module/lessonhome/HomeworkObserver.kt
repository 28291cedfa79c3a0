/*
 * Routes a student's homework status from a one-shot event into the fragment's view model, so the
 * status is handled there and not in the fragment itself.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.lesson.base.model.StudentHomework
import com.bramenia.tutor.viewmodel.Event

internal class HomeworkObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<StudentHomework>> {

    override fun onChanged(event: Event<StudentHomework>?) = accept(event)

    fun accept(event: Event<StudentHomework>?) {
        event?.getContentIfNotHandled()?.let { fragment.viewModel.onHomeworkStatus(it) }
    }
}
