/*
 * Builds the rows of the downloading list and drives its footer button for pausing or resuming
 * everything. Rows reuse the view-holder-in-tag pattern and are bound from
 * OfflineCacheCardItem.toViewObject. renderFootView stores a Boolean under uncompletedTagId, and
 * setFootVisibility reads it back later. Until renderFootView has run, the tag is null and the
 * footer stays hidden outside edit mode.
 */
package com.bramenia.tutor.module.offlinecache.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import android.widget.TextView
import com.bramenia.tutor.model.common.offlinecache.OfflineCacheState
import com.bramenia.tutor.module.offlinecache.R
import com.bramenia.tutor.module.offlinecache.base.viewholder.AgendaCardView as CardViewHolder
import com.bramenia.tutor.module.offlinecache.base.viewholder.EpisodeViewObject
import com.bramenia.tutor.module.offlinecache.model.OfflineCacheCardItem

class OfflineCacheDownloadingItemCreator(context: Context) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    fun setFootVisibility(footView: View, isEditMode: Boolean) {
        // Edit mode hides the footer whatever the tag says.
        if (isEditMode) {
            footView.visibility = View.GONE
        } else {
            // A missing or false tag means there is nothing unfinished to act on, so the footer
            // hides.
            footView.visibility = if ((footView.getTag(uncompletedTagId) as? Boolean) == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun renderFootView(
        footView: TextView,
        cardItems: List<OfflineCacheCardItem>,
        footClickListener: (isAllPause: Boolean) -> Unit
    ) {
        // An empty list records false, so a later setFootVisibility keeps the footer hidden.
        if (cardItems.isEmpty()) {
            footView.visibility = View.GONE
            footView.setTag(uncompletedTagId, false)
            return
        }
        footView.visibility = View.VISIBLE
        footView.setTag(uncompletedTagId, true)
        // Gathers the states of every cache across all cards into one flat list.
        val caches = cardItems.flatMap { it.caches.values }.map { it.state }
        // One PENDING or IN_PROGRESS cache anywhere is enough to offer pause-all, and otherwise
        // the footer offers continue.
        val hasDownloading = caches.any {
            it == OfflineCacheState.IN_PROGRESS || it == OfflineCacheState.PENDING
        }
        footView.setText(
            if (hasDownloading) {
                R.string.tutor_download_pause_all
            } else {
                R.string.tutor_continue_download
            }
        )
        // hasDownloading is captured when the footer is rendered, and the callback gets its
        // negation as isAllPause. For example, with one IN_PROGRESS cache, the click passes false.
        val listener = View.OnClickListener {
            val flag = hasDownloading.not()
            footClickListener.invoke(flag)
        }

        // Setting the listener again on each render replaces the old one, so the click uses the
        // latest captured state.
        footView.setOnClickListener(listener)
    }

    fun getDownloadingItemView(parent: ViewGroup, adapter: Adapter, convertView: View?, isEditMode: Boolean, position: Int, selectedEpisodeIds: Set<Int>, onClickEpisode: (EpisodeViewObject) -> Unit): View {
        var convertView = convertView
        val viewHolder: CardViewHolder
        if (convertView == null) {
            viewHolder = CardViewHolder(inflater, parent)
            convertView = viewHolder.view
            convertView.tag = viewHolder
        } else {
            // A recycled view must have been created here, or this cast throws.
            viewHolder = convertView.tag as CardViewHolder
        }

        val item = adapter.getItem(position)

        // The adapter must return OfflineCacheCardItem at this position.
        val cardViewObject =
            (item as OfflineCacheCardItem).toViewObject(isEditMode, selectedEpisodeIds, onClickEpisode)
        viewHolder.bind(cardViewObject)

        return convertView

    }

    companion object {

        // Tag key recording whether the foot view has card items to show
        private val uncompletedTagId = R.id.tutor_offline_cache_has_uncompleted
    }
}
