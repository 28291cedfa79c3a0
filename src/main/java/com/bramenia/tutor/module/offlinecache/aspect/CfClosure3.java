/*
 * Builds an offline-cache summary on a worker thread and then updates the view on the main thread.
 * prepareCacheData reads every cache from the loader's cacheStore. When notifyView is set and the
 * network is up, it asks the episode service to refresh those episodes. It then picks one of three
 * summary builders and hands the result to access$6200. handleResult hides any loading indicator,
 * shows either the empty state or the summary, and reports the summary to the loader. notifyView
 * decides both whether the remote refresh runs and whether the view is shown the summary.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import android.os.AsyncTask;

import com.bramenia.android.common.helper.NetworkHelper2;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.model.common.offlinecache.OfflineCache;
import com.bramenia.tutor.module.offlinecache.storage.OfflineCacheUpgradeFlags;
import com.bramenia.tutor.module.offlinecache.ui.OfflineCacheDataProcessor;

import java.util.List;

class CfClosure3 extends AsyncTask<Void, Void, OfflineCacheDataProcessor.CacheSummary> {
    final OfflineCacheLoader loader;
    final boolean notifyView;

    CfClosure3(OfflineCacheLoader offlineCacheLoader, boolean notifyView) {
        this.loader = offlineCacheLoader;
        this.notifyView = notifyView;
    }

    @Override
    protected OfflineCacheDataProcessor.CacheSummary doInBackground(Void... none) {
        return prepareCacheData(none);
    }

    @Override
    protected void onPostExecute(OfflineCacheDataProcessor.CacheSummary result) {
        handleResult(result);
    }

    protected OfflineCacheDataProcessor.CacheSummary prepareCacheData(Void... none) {
        // A missing store and an empty cache list both yield null. handleResult then shows the
        // empty state, and access$6200 is skipped.
        if (this.loader.cacheStore == null) {
            return null;
        }
        List<OfflineCache> caches = this.loader.cacheStore.getAllCaches();
        if (caches.isEmpty()) {
            return null;
        }
        // Network state is read once, so the refresh request and the later branch choice see the
        // same value.
        boolean hasNetwork = NetworkHelper2.isNetworkAvailable();
        if (this.notifyView && hasNetwork) {
            // Collects one episode id per cache in list order. For example, caches for episodes 7
            // and 9 produce [7, 9], which is sent in a single refreshEpisodes call.
            Integer[] episodeIds = new Integer[caches.size()];
            for (int i = 0; i < caches.size(); i++) {
                episodeIds[i] = caches.get(i).getEpisodeId();
            }
            ServiceLocator.getEpisodeService().refreshEpisodes(episodeIds);
        }
        OfflineCacheDataProcessor.CacheSummary summary;
        // The upgrade flag wins whatever notifyView or the network say. Otherwise the lesson-based
        // builder runs only when notifyView and the network are both true, and every other case
        // falls to access$6700.
        if (OfflineCacheUpgradeFlags.isUpgraded()) {
            summary = OfflineCacheLoader.access$6100(this.loader, caches);
        } else if (this.notifyView && hasNetwork) {
            summary = this.loader.buildSummaryWithLessons(caches);
        } else {
            summary = OfflineCacheLoader.access$6700(this.loader, caches);
        }
        // Runs on the worker thread, before the result reaches handleResult on the main thread.
        OfflineCacheLoader.access$6200(this.loader, summary);
        return summary;
    }

    protected void handleResult(OfflineCacheDataProcessor.CacheSummary result) {
        super.onPostExecute(result);
        // The flag is cleared before hideLoading, so the indicator is hidden only once per shown
        // loading state.
        if (this.loader.loadingShown) {
            this.loader.loadingShown = false;
            this.loader.getView().hideLoading();
        }
        // A null result covers both early exits above. showEmpty runs even when notifyView is
        // false.
        if (result == null) {
            this.loader.getView().showEmpty();
        } else {
            // The view is shown the summary only when notifyView is set, but the loader receives
            // every non-null summary.
            if (this.notifyView) {
                this.loader.getView().showCacheSummary(result);
            }
            this.loader.onCacheSummaryLoaded(result);
        }
    }
}
