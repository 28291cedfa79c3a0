package com.bramenia.tutor.module.offlinecache.base.selection

import com.bramenia.tutor.model.common.offlinecache.OfflineCache
import java.util.Comparator

/**
 * Builds a filter that runs at most maxConcurrent downloads; the comparator and refresh callback
 * are passed through to the implementation.
 */
interface CacheFilterFactory {

    fun createFilter(maxConcurrent: Int, comparator: Comparator<OfflineCache>, onRefresh: (OfflineCache) -> Unit): CacheFilter
}
