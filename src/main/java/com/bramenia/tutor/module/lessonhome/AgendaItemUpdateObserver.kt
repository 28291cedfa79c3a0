/*
 * Applies an indexed home-list update to the adapter. When the item is an agenda card whose data
 * is a stage review, it also hands the card to the fragment.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.lessonhome.adapter.LessonHomeItem
import com.bramenia.tutor.module.lessonhome.view.LessonAgendaCardView
import com.bramenia.tutor.viewmodel.Event

internal class AgendaItemUpdateObserver(
    private val fragment: LessonHomeFragment
) : Observer<Event<Pair<Int, LessonHomeItem>>> {

    override fun onChanged(event: Event<Pair<Int, LessonHomeItem>>?) = accept(event)

    fun accept(event: Event<Pair<Int, LessonHomeItem>>?) {
        // Destructures the pair into index and item. The adapter is updated before any review
        // check, so onStageReviewItem runs after the list has changed.
        event?.getContentIfNotHandled()?.let { (index, item) ->
            fragment.adapter.updateItem(index, item)
            if (item is LessonAgendaCardView.LessonAgendaCardVo) {
                // Other item types, and agenda cards that are not stage reviews, stop after the
                // adapter update.
                if (item.data.isStageReview()) {
                    fragment.onStageReviewItem(item)
                }
            }
        }
    }
}
