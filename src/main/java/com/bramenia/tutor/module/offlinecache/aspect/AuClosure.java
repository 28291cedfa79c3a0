/*
 * Loads offline cache items off the main thread and then updates the screen. doInBackground asks
 * CacheAspect.loadCacheItems for the list. onPostExecute, which AsyncTask runs on the main thread,
 * shows either the empty state or the items.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import android.os.AsyncTask;

import com.bramenia.tutor.module.offlinecache.model.OfflineCacheCardItem;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.List;

class AuClosure extends AsyncTask<Void, Void, List<OfflineCacheCardItem>> {
    final CacheAspect aspect;
    AuClosure(CacheAspect aspect){
        super();
        this.aspect = aspect;
    }
    @Override
    protected List<OfflineCacheCardItem> doInBackground(Void... params) {
        return this.aspect.loadCacheItems();
    }

    @Override
    protected void onPostExecute(List<OfflineCacheCardItem> cacheItems) {
        super.onPostExecute(cacheItems);
        // When CollectionUtils.isEmpty reports no items, the view shows its empty state and
        // showCacheItems is never called.
        if (CollectionUtils.isEmpty(cacheItems)) {
            this.aspect.getView().showEmpty();
        } else {
            this.aspect.showCacheItems(cacheItems);
        }
    }
}
