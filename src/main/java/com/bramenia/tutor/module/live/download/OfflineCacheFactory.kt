/*
 * Builds CacheFilter instances that are DownloadTaskManager subclasses configured with the given
 * concurrency limit and ordering. Each state change the manager reports is passed through a lambda
 * that drops null caches and hands the others to the caller's onRefresh.
 */
package com.bramenia.tutor.module.live.download

import com.bramenia.tutor.model.common.offlinecache.OfflineCache
import com.bramenia.tutor.module.offlinecache.base.selection.CacheFilter
import com.bramenia.tutor.module.offlinecache.base.selection.CacheFilterFactory
import java.util.Comparator

class OfflineCacheFactory : CacheFilterFactory {

    override fun createFilter(
        maxConcurrent: Int,
        comparator: Comparator<OfflineCache>,
        onRefresh: (OfflineCache)->Unit
    ): CacheFilter {
        // The wrapping lambda comes first in the argument list here, ahead of maxConcurrent and
        // comparator, because that is the order RefreshingOfflineCache's constructor takes them.
        return RefreshingOfflineCache({ cache -> if (cache != null) onRefresh(cache) }, maxConcurrent, comparator)
    }

    /**
     * Adapts DownloadTaskManager to a lambda: every state change is forwarded to onRefresh;
     * createFilter's lambda drops a null cache.
     */
    private class RefreshingOfflineCache(
        private val onRefresh: (OfflineCache?)->Unit,
        maxConcurrent: Int,
        comparator: Comparator<OfflineCache>
    ) : DownloadTaskManager(maxConcurrent, comparator) {

        override fun notifyStateChanged(offlineCache: OfflineCache?) {
            onRefresh(offlineCache)
        }
    }
}
