/*
 * Shows a fixed list of agenda days in a RecyclerView, with each row drawn by an
 * AgendaCardByDayView. Each time a row is bound, its day is mapped again through mapAgendaDay,
 * which uses the row position, the current click listener, the offline-cache map keyed by episode
 * id and the selected ids. View objects are never kept, so a row shows the current cache or
 * selection data only when it is bound again.
 */
package com.bramenia.tutor.module.lessonhome.agenda

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.tutor.model.common.offlinecache.OfflineCache
import com.bramenia.tutor.module.lesson.base.model.AgendaCardByDay
import com.bramenia.tutor.module.offlinecache.base.viewholder.AgendaCardByDayView
import com.bramenia.tutor.module.offlinecache.base.viewholder.EpisodeViewObject

internal class AgendaDayAdapter(
        private val layoutInflater: LayoutInflater,
        private val items: List<AgendaCardByDay>,
        private val id2Cache: Map<Int, OfflineCache>,
        private val selectedEpisodeId: Set<Int>
) : RecyclerView.Adapter<AgendaDayAdapter.DayViewHolder>() {

    /**
     * Gets the day's adapter position and the episode that was tapped. The mapper reads this field
     * only at bind time, so setting it afterwards reaches only rows that are bound later.
     */
    var onItemClickListener: ((dayPosition: Int, episodeViewObject: EpisodeViewObject) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder = DayViewHolder(AgendaCardByDayView(layoutInflater, parent))

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        // The position given here is the one at bind time, and it is what the listener later
        // receives as dayPosition.
        val day = mapAgendaDay(items[position], position, onItemClickListener, id2Cache, selectedEpisodeId)
        holder.dayViewHolder.bind(day)
    }

    override fun getItemCount(): Int = items.size

    class DayViewHolder(val dayViewHolder: AgendaCardByDayView) : RecyclerView.ViewHolder(dayViewHolder.view)
}
