/*
 * Answers outside queries from the CacheState that the module's internal manager returns. That
 * class shares this one's simple name, hence the fully qualified call in getState.
 */
package com.bramenia.tutor.module.offlinecache.base.manager;

import com.bramenia.tutor.model.common.offlinecache.OfflineCache;
import com.bramenia.tutor.module.offlinecache.base.selection.CacheState;

/**
 * The offline cache as code outside the module sees it: one process-wide instance whose queries
 * go to the cache service bound by the module's manager. Before the service is bound the
 * manager's proxy answers, so lookups then find nothing instead of failing.
 */
public final class OfflineCacheManager {

    private static final OfflineCacheManager INSTANCE = new OfflineCacheManager();

    private OfflineCacheManager() {
    }

    public static OfflineCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * The cache entry of the episode, or null when the episode has none.
     */
    public OfflineCache getOfflineCache(int episodeId) {
        return getState().getCache(episodeId);
    }

    public boolean isAllSelected() {
        return getState().isAllSelected();
    }

    /**
     * Fetched on every call and never stored, so a query made after the service binds reaches the
     * bound state.
     */
    private static CacheState getState() {
        return com.bramenia.tutor.module.offlinecache.manager.OfflineCacheManager.getDelegate();
    }
}
