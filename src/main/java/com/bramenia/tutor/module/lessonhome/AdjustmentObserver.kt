/*
 * Forwards each LiveData event that carries an index and a lesson adjustment to the fragment's
 * showAdjustment, with the index passed first.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.order.model.LessonAdjustment
import com.bramenia.tutor.viewmodel.Event

internal class AdjustmentObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<Pair<Int, LessonAdjustment>>> {

    override fun onChanged(event: Event<Pair<Int, LessonAdjustment>>?) = accept(event)

    fun accept(event: Event<Pair<Int, LessonAdjustment>>?) {
        // A null event, or a null from getContentIfNotHandled, skips the call entirely.
        event?.getContentIfNotHandled()?.let { fragment.showAdjustment(it.first, it.second) }
    }
}
