/*
 * Inflates one agenda card, sets its title, ordinal and top spacer, and keeps an EpisodeViewHolder
 * for each entry of item.episodes, keyed by that entry's agendaId. Binding a card with a different
 * agendaId discards every episode view. Rebinding the same card removes the views whose key has
 * left the list, rebinds the rest in place and inserts new ones at their list index.
 * AgendaCardByDayView reuses these instances, so this diff keeps existing rows in place.
 */
package com.bramenia.tutor.module.offlinecache.base.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.collection.ArrayMap
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.tutor.module.offlinecache.base.R

class AgendaCardView(
    private val inflater: LayoutInflater,
    parent: ViewGroup
) {

    val view: View = inflater.inflate(R.layout.tutor_offline_cache_adapter_agenda_card, parent, false)

    private val titleView = view.findViewById<FakeBoldTextView>(R.id.agendaCardTitle)
    private val ordinalView = view.findViewById<FakeBoldTextView>(R.id.agendaCardOrdinal)
    private val episodeContainer = view.findViewById<LinearLayout>(R.id.episodes)
    private val spaceView = view.findViewById<Space>(R.id.space)

    /**
     * Starts at 0, so a first card whose agendaId is 0 takes the same-agenda branch; with an empty
     * map, that branch only ends up adding views.
     */
    private var currentAgendaId = 0
    private val episodeViews = ArrayMap<Int, EpisodeViewHolder>()

    fun bind(item: AgendaCardViewObject) {
        titleView.text = item.title
        ordinalView.visibility = if (item.ordinalVisible) View.VISIBLE else View.GONE
        ordinalView.text = item.ordinal
        // GONE removes the spacer from layout, so the card moves up instead of leaving a blank
        // gap.
        spaceView.visibility = if (item.topPaddingVisible) View.VISIBLE else View.GONE


        // Same agenda: keep existing episode views and drop only those no longer present.
        if (currentAgendaId != item.agendaId) {
            episodeContainer.removeAllViews()
            episodeViews.clear()
            currentAgendaId = item.agendaId
        } else {
            val currentEpisodeIds = item.episodes.map { it.agendaId }
            episodeViews.entries.forEach {
                if (!currentEpisodeIds.contains(it.key)) {
                    episodeContainer.removeView(it.value.rootView)
                }
            }
            episodeViews.keys.retainAll(currentEpisodeIds)
        }

        item.episodes.forEachIndexed { k, v ->
            var holder = episodeViews[v.agendaId]
            if (holder != null) {
                holder.bind(v)
            } else {
                holder = EpisodeViewHolder(inflater, episodeContainer)
                holder.bind(v)
                // Before entry k, every earlier entry is already a child, kept or just added, so
                // childCount is at least k and the insert index is valid.
                episodeContainer.addView(holder.rootView, k)
                episodeViews[v.agendaId] = holder
            }
        }
    }
}
