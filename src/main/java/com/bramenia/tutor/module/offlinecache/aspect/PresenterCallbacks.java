/*
 * Groups two callback contracts for the offline cache list, both built on OfflineCacheContracts
 * and typed to OfflineCacheCardItem.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import java.util.List;

import com.bramenia.tutor.model.common.offlinecache.OfflineCache;
import com.bramenia.tutor.module.offlinecache.model.OfflineCacheCardItem;

public interface PresenterCallbacks {
    /**
     * Adds bulk start and pause, and a per-item state toggle, to the cache list view contract.
     */
    interface LoadCallback extends OfflineCacheContracts.CacheListView<OfflineCacheCardItem> {
        /** Starts a paused or failed download, or pauses a running one. */
        void changeDownloadState(OfflineCache item);

        void startAll(List<OfflineCache> items);

        void pauseAll(List<OfflineCache> items);
    }

    /**
     * Declares nothing beyond the presenter view contract. It only fixes the item type.
     */
    interface ActionCallback extends OfflineCacheContracts.CacheListPresenterView<OfflineCacheCardItem> {
    }

}
