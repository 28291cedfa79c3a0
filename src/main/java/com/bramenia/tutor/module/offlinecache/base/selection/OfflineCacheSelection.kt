/*
 * Process-wide holder that resolves the filter factory and the state provider through
 * ServiceLocator and falls back to the no-op defaults. state() always returns the one CacheState
 * made when the object is first accessed. createFilter hands each call to the chosen factory.
 */
package com.bramenia.tutor.module.offlinecache.base.selection

import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.model.common.offlinecache.OfflineCache
import java.util.Comparator

object OfflineCacheSelection {

    // Registered implementations win; otherwise fall back to the no-op defaults.
    private val filterFactory: CacheFilterFactory =
        ServiceLocator.resolve(CacheFilterFactory::class.java) ?: DefaultCacheFilterFactory()

    private val stateProvider: CacheStateProvider =
        ServiceLocator.resolve(CacheStateProvider::class.java) ?: DefaultCacheStateProvider()

    private val state: CacheState

    init {
        // Property initializers and init blocks run in declaration order, so stateProvider is
        // already resolved here.
        state = stateProvider.createState()
    }

    @JvmStatic
    fun state(): CacheState = state

    @JvmStatic
    fun createFilter(maxConcurrent: Int, comparator: Comparator<OfflineCache>, onRefresh: (OfflineCache) -> Unit): CacheFilter {
        return filterFactory.createFilter(maxConcurrent, comparator, onRefresh)
    }
}
