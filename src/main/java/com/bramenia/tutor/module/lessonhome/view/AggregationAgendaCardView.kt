/*
 * Renders an agenda card: bind writes the card's ordinal text and title, then rebuilds the item
 * container with one inflated row per agenda item. Each row's enabled state, status icon
 * visibility and click wiring all follow that item's clickable flag. A click on a row hands the
 * row's wrapped agenda card to the callback given to bind.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bramenia.android.common.helper2.inflate
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.lessonhome.AggregationAgendaCardItem
import com.bramenia.tutor.module.lessonhome.R
import kotlinx.android.synthetic.main.tutor_lesson_home_aggregation_agenda_card.view.*
import kotlinx.android.synthetic.main.tutor_lesson_home_aggregation_agenda_card_item.view.*

class AggregationAgendaCardView<T>(context: Context) : ConstraintLayout(context) {

    // Card-level data for bind; rows are added to the container in the order of agendaItems.
    data class AggregationAgendaCardViewObject<T>(
        val title: String,
        val ordinalText: String,

        val agendaItems: List<AggregationAgendaCardItemViewObject<T>>
    )

    // One row's data; clickable decides whether the row is enabled, shows statusImage and gets a
    // listener, and agendaCard is what a click passes to the callback.
    data class AggregationAgendaCardItemViewObject<T>(
        val episodeId: Int,
        val title: String,
        val subTitle: String,
        val status: String,
        val statusTextColorResId: Int,
        val statusIconResId: Int,
        val clickable: Boolean,

        val agendaCard: AggregationAgendaCardItem<T>
    )

    init {
        /**
         * Inflates the card layout into this view so the synthetic references used by bind
         * resolve.
         */
        inflate(context, R.layout.tutor_lesson_home_aggregation_agenda_card, this)
    }

    fun bind(aggregationAgendaCardVo: AggregationAgendaCardViewObject<T>,
             onItemClick: ((AggregationAgendaCardItem<T>) -> Unit)?) {
        ordinalText.text = aggregationAgendaCardVo.ordinalText
        titleTextView.text = aggregationAgendaCardVo.title
        // Clearing first makes bind repeatable: a second call replaces the old rows instead of
        // appending, and an empty agendaItems list leaves the container empty.
        episodeItemContainer.removeAllViews()
        for (item in aggregationAgendaCardVo.agendaItems) {
            episodeItemContainer.inflate(R.layout.tutor_lesson_home_aggregation_agenda_card_item).also {
                it.titleText.text = item.title
                it.subTitleText.text = item.subTitle
                it.statusText.text = item.status
                it.statusText.setTextColor(ResourceUtils.getColor2(item.statusTextColorResId))
                // A non-clickable row hides its icon, is disabled and gets no listener, so tapping
                // it does nothing.
                it.statusImage.visibility = if (item.clickable) View.VISIBLE else View.GONE
                it.statusImage.setImageResource(item.statusIconResId)
                it.isEnabled = item.clickable
                if (item.clickable) {
                    // The listener captures this row's item, so each row reports its own card
                    // rather than the last one bound.
                    it.setOnClickListener(AgendaItemClickListener(item, this@AggregationAgendaCardView, onItemClick))
                }
                episodeItemContainer.addView(it)
            }
        }
    }

    private class AgendaItemClickListener<T>(
        val item: AggregationAgendaCardItemViewObject<T>,
        val agendaCardView: AggregationAgendaCardView<T>,
        val onItemClick: ((AggregationAgendaCardItem<T>) -> Unit)?
    ) : View.OnClickListener {
        override fun onClick(it: View) {
            // With a null callback the click is ignored.
            onItemClick?.invoke(item.agendaCard)
        }
    }

}
