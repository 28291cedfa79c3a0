/*
 * Produces list rows for day-grouped offline caches using the usual convertView view-holder
 * pattern. A new row is inflated once and its holder is stored in the view's tag, and recycled
 * rows get the holder back from that tag. The item at the position is then mapped through
 * toDayViewObject and bound.
 */
package com.bramenia.tutor.module.offlinecache.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import com.bramenia.tutor.module.offlinecache.base.viewholder.AgendaCardByDayView as DayViewHolder
import com.bramenia.tutor.module.offlinecache.base.viewholder.EpisodeViewObject
import com.bramenia.tutor.module.offlinecache.model.OfflineCacheDayItem as OfflineCacheCardByDayItem

class OfflineCacheDayItemCreator(context: Context) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    fun getDayItemView(parent: ViewGroup, adapter: Adapter, convertView: View?, isEditMode: Boolean, position: Int, selectedEpisodeIds: Set<Int>, onClickEpisode: (EpisodeViewObject) -> Unit): View {
        var convertView = convertView
        val viewHolder: DayViewHolder
        if (convertView == null) {
            viewHolder = DayViewHolder(inflater, parent)
            convertView = viewHolder.view
            convertView.tag = viewHolder
        } else {
            // A recycled view is assumed to come from this method, because any other tag makes
            // this cast throw ClassCastException.
            viewHolder = convertView.tag as DayViewHolder
        }

        val item = adapter.getItem(position)

        // The adapter must hold OfflineCacheDayItem values at this position, or the cast fails.
        val viewObject = (item as OfflineCacheCardByDayItem).toDayViewObject(isEditMode, selectedEpisodeIds, onClickEpisode)
        viewHolder.bind(viewObject)
        return convertView
    }
}
