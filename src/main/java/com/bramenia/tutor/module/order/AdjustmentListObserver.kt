/*
 * Pushes each adjustment list from LiveData into the fragment's showAdjustments and turns a null
 * list into an empty one.
 */
package com.bramenia.tutor.module.order

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.order.model.LessonAdjustment

internal class AdjustmentListObserver(
    private val fragment: OrderDetailFragment,
) : Observer<List<LessonAdjustment>> {
    override fun onChanged(adjustments: List<LessonAdjustment>?) {
        updateAdjustments(adjustments)
    }

    private fun updateAdjustments(adjustments: List<LessonAdjustment>?) {
        // A null emission becomes emptyList() rather than being dropped, unlike the event
        // observers beside it.
        fragment.showAdjustments(adjustments ?: emptyList())
    }
}
