/*
 * Fallback factory used by OfflineCacheSelection when ServiceLocator resolves no
 * CacheFilterFactory. It ignores the concurrency limit, comparator and refresh callback and
 * returns a filter that answers false to all four checks.
 */
package com.bramenia.tutor.module.offlinecache.base.selection

import com.bramenia.tutor.model.common.offlinecache.OfflineCache
import java.util.Comparator

class DefaultCacheFilterFactory: CacheFilterFactory {

    override fun createFilter(maxConcurrent: Int, comparator: Comparator<OfflineCache>, onRefresh: (OfflineCache) -> Unit): CacheFilter {
        // Each call builds a new filter instance.
        return NoOpCacheFilter()
    }

    class NoOpCacheFilter : CacheFilter {
        override fun isSelected(cache: OfflineCache?): Boolean = false

        override fun isRemovable(cache: OfflineCache?): Boolean = false

        override fun isPlayable(cache: OfflineCache?): Boolean = false

        override fun isFinished(cache: OfflineCache?): Boolean = false
    }
}
