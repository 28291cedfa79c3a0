package com.bramenia.tutor.module.offlinecache.aspect;

import com.bramenia.tutor.module.offlinecache.model.OfflineCacheCardItem;

/**
 * Pins both contracts to OfflineCacheCardItem, so load and action callbacks share one item type.
 */
interface PresenterCallbacks {
    interface LoadCallback extends OfflineCacheContracts.CacheListView<OfflineCacheCardItem> {
    }

    interface ActionCallback extends OfflineCacheContracts.CacheListPresenterView<OfflineCacheCardItem> {
    }

}
