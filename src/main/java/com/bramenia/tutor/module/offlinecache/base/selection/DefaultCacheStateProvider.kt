/*
 * Fallback provider used by OfflineCacheSelection when ServiceLocator resolves no
 * CacheStateProvider. Its state holds nothing: lookups return null or false, the selected list is
 * empty, and selectAll, addCache, clearSelection, deleteCache and refresh do nothing.
 */
package com.bramenia.tutor.module.offlinecache.base.selection

import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.model.common.offlinecache.OfflineCache

class DefaultCacheStateProvider: CacheStateProvider {

    override fun createState(): CacheState {
        return EmptyCacheState()
    }

    class EmptyCacheState : CacheState {
        /**
         * Nothing here ever sets this to true, so isAllSelected reports false even after
         * selectAll.
         */
        private var allSelected = false

        override fun isAllSelected(): Boolean = allSelected

        override fun getSelectedCaches() = emptyList<OfflineCache>()

        override fun getCache(episodeId: Int): OfflineCache? = null

        override fun isDownloaded(episodeId: Int): Boolean = false

        override fun deleteCache(episodeId: Int): Boolean = false

        override fun selectAll() {}

        override fun addCache(cache: OfflineCache?) {}

        override fun clearSelection() {}

        override fun containsId(episodeId: Int): Boolean = false

        override fun containsEpisode(episode: Episode?): Boolean = false

        override fun hasSelection(): Boolean = false

        override fun refresh() {}
    }
}
