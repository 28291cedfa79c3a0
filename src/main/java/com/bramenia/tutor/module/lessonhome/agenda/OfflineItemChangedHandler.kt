/*
 * Keeps the fragment's cache records in step when an episode row changes, then redraws that row
 * through the adapter.
 */
package com.bramenia.tutor.module.lessonhome.agenda

import com.bramenia.tutor.module.offlinecache.base.viewholder.EpisodeViewObject

internal class OfflineItemChangedHandler(
    private val adapter: AgendaDayAdapter,
    private val fragment: AgendaDownloadFragment
) : (Int, EpisodeViewObject) -> Unit {
    override fun invoke(type: Int, item: EpisodeViewObject) {
        item.agendaId.let { episodeId ->
            item.offlineCache?.let {
                fragment.onCacheUpdated(it)
            } ?: run {
                fragment.onCacheRemoved(episodeId)
            }
        }
        adapter.notifyItemChanged(type)
    }
}
