/*
 * Inflates one day section, shows its date label and keeps one AgendaCardView per card, keyed by
 * agendaId. Binding a new date discards every card view. Rebinding the same date removes only the
 * views whose agendaId has left the list, rebinds the kept ones in place and inserts new ones at
 * their list index. Kept cards therefore stay where they already were.
 */
package com.bramenia.tutor.module.offlinecache.base.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import com.bramenia.tutor.module.offlinecache.base.R

class AgendaCardByDayView(
    private val inflater: LayoutInflater,
    parent: ViewGroup
) {

    val view: View = inflater.inflate(R.layout.tutor_offline_cache_adapter_agenda_card_by_day, parent, false)

    private val dateView = view.findViewById<TextView>(R.id.agendaCardDate)
    private val cardContainer = view.findViewById<LinearLayout>(R.id.agendaCardContainer)


    private var currentDate = ""
    private val cardViews = ArrayMap<Int, AgendaCardView>()

    fun bind(item: DayViewObject) {
        dateView.text = item.timeDesc

        // Same day: keep existing card views and drop only those no longer present.
        if (currentDate != item.timeDesc) {
            cardContainer.removeAllViews()
            // Clearing the map along with the views stops later binds from reusing holders that
            // are no longer children.
            cardViews.clear()
            currentDate = item.timeDesc
        } else {
            val currentAgendaIds = item.cards.map { it.agendaId }
            cardViews.entries.forEach {
                if (!currentAgendaIds.contains(it.key)) {
                    cardContainer.removeView(it.value.view)
                }
            }
            cardViews.keys.retainAll(currentAgendaIds)
        }

        item.cards.forEachIndexed { k, v ->
            var holder = cardViews[v.agendaId]
            if (holder != null) {
                holder.bind(v)
            } else {
                holder = AgendaCardView(inflater, cardContainer)
                holder.bind(v)
                // Index k is always valid here, because every earlier card is by now a child,
                // either kept or just added.
                cardContainer.addView(holder.view, k)
                cardViews[v.agendaId] = holder
            }
        }
    }
}
