/*
 * On each unhandled event, opens the little teacher held by the fragment's view model.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

internal class LittleTeacherObserver(private val fragment: LessonHomeFragment) : Observer<Event<Unit>> {
    override fun onChanged(value: Event<Unit>?) {
        value?.getContentIfNotHandled()?.let {
            // The event carries no data, and nothing opens if littleTeacher is null.
            fragment.viewModel.littleTeacher?.let {
                fragment.openLittleTeacher(it)
            }
        }
    }
}
