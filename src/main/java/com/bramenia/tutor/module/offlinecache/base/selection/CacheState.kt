package com.bramenia.tutor.module.offlinecache.base.selection

import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.model.common.offlinecache.OfflineCache

/**
 * Selection and download status keyed by episode id, plus bulk select, clear and refresh.
 */
interface CacheState {
    fun isAllSelected(): Boolean

    fun getSelectedCaches(): List<OfflineCache>

    fun getCache(episodeId: Int): OfflineCache?

    fun isDownloaded(episodeId: Int): Boolean

    /** Stops and deletes the cache of the episode, file and record; true if the record was deleted. */
    fun deleteCache(episodeId: Int): Boolean

    fun selectAll()

    fun addCache(cache: OfflineCache?)

    fun clearSelection()

    fun containsId(episodeId: Int): Boolean

    fun containsEpisode(episode: Episode?): Boolean

    fun hasSelection(): Boolean

    fun refresh()
}
