/*
 * Supplies the downloading list and handles single and bulk download toggles. Each OfflineCache is
 * routed by its state to one of two private helpers, which call into offlineCacheManager. The
 * single toggle tries the start helper first and falls back to the pause helper. startAll checks
 * download permission once for the whole batch.
 */
package com.bramenia.tutor.module.offlinecache.aspect

import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.model.common.offlinecache.OfflineCache
import com.bramenia.tutor.model.common.offlinecache.OfflineCacheState
import com.bramenia.tutor.module.offlinecache.base.download.runIfDownloadAllowed
import com.bramenia.tutor.module.offlinecache.model.OfflineCacheCardItem
import com.bramenia.tutor.module.offlinecache.storage.OfflineCacheProductRepository.getLessonProducts
import com.bramenia.tutor.module.offlinecache.ui.groupByEpisode

class DownloadingPresenter : CacheAspect<OfflineCacheCardItem>(), PresenterCallbacks.LoadCallback {

    override fun getView(): PresenterCallbacks.ActionCallback =
            super.getView() as PresenterCallbacks.ActionCallback

    /**
     * A null offlineCacheManager gives an empty list. The user id is read from ServiceLocator on
     * each call, so every request uses the current user.
     */
    override fun requestData(): List<OfflineCacheCardItem> {
        return offlineCacheManager
                ?.let {
                    groupByEpisode(it.getSelectedCaches(),
                            getLessonProducts(ServiceLocator.getUserService().userId))
                }
                .orEmpty()

    }

    override fun getViewClass(): Class<PresenterCallbacks.ActionCallback> = PresenterCallbacks.ActionCallback::class.java

    /**
     * The two helpers accept disjoint states, so at most one acts. PAUSED or INVALID takes the
     * start branch, IN_PROGRESS or PENDING takes the pause branch, and any other state does
     * nothing.
     */
    override fun changeDownloadState(item: OfflineCache) {
        if (!startDownloadIfNeed(item, true)) {
            pauseDownloadIfNeed(item)
        }
    }

    /**
     * Because of the outer check, each item passes withNetworkChecking false. Items in other
     * states are skipped.
     */
    override fun startAll(items: List<OfflineCache>) {
        runIfDownloadAllowed(view.context, offlineCacheManager) {
            for (item in items) {
                startDownloadIfNeed(item, false)
            }
        }
    }

    override fun pauseAll(items: List<OfflineCache>) {
        for (item in items) {
            pauseDownloadIfNeed(item)
        }
    }

    /** Starts a paused or invalid cache; returns false if its state does not allow starting. */
    private fun startDownloadIfNeed(offlineCache: OfflineCache, withNetworkChecking: Boolean): Boolean {
        if (offlineCache.state == OfflineCacheState.PAUSED
                || offlineCache.state == OfflineCacheState.INVALID) {
            // When checking is on, the manager call runs only inside the runIfDownloadAllowed
            // block. True is still returned either way, so changeDownloadState never pauses a
            // PAUSED or INVALID item.
            if (withNetworkChecking) {
                runIfDownloadAllowed(view.context, offlineCacheManager) {
                    offlineCacheManager.isDownloaded(offlineCache.episodeId)
                }
            } else {
                offlineCacheManager.isDownloaded(offlineCache.episodeId)
            }
            return true
        }
        return false
    }

    /** Pauses a running or pending cache; returns false if its state does not allow pausing. */
    private fun pauseDownloadIfNeed(offlineCache: OfflineCache): Boolean {
        if (offlineCache.state == OfflineCacheState.IN_PROGRESS
                || offlineCache.state == OfflineCacheState.PENDING) {
            offlineCacheManager.containsId(offlineCache.episodeId)
            return true
        }
        return false
    }
}
