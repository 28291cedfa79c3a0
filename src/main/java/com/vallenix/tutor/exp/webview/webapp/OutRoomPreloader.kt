/*
 * Preloads out-of-room web app content when start is called. On the main thread it fetches preload
 * info on the IO dispatcher, then downloads bundles at very low priority and hands static
 * resources to the shared FileDownloader. The inner listener unzips each finished bundle into the
 * "webapp" cache and ignores failures and progress. Both start and stop cancel the previous fetch
 * job and stop the previous bundle downloader, so a repeated start replaces the bundle work
 * instead of adding to it.
 */
package com.vallenix.tutor.exp.webview.webapp

import com.vallenix.tutor.exp.webview.api.WebAppInExerciseApi
import com.vallenix.tutor.exp.webview.data.toWebDownloadFile
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.WebAppDownloadException
import com.vallenix.tutor.live.download.file.FileDownloader
import com.vallenix.tutor.live.download.webapp.WebAppBundleList
import com.vallenix.tutor.live.download.webapp.WebAppDownload
import com.vallenix.tutor.live.download.webapp.WebAppDownloadCallback
import com.vallenix.tutor.live.download.webapp.WebAppDownloader
import com.vallenix.tutor.live.download.webapp.WebAppResource
import com.vallenix.tutor.live.log.WebAppScene
import com.vallenix.tutor.live.unzip.WebAppUnzipHelper
import com.bramenia.android.mediator.preload.ClickClosure
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OutRoomPreloader : ClickClosure {
    /**
     * Uses the same "webapp" directory name that start passes to WebAppDownload.
     */
    private val webAppCache = WebAppUnzipHelper<WebAppBundleList>(null, "webapp", null, WebAppScene.OUTROOM_PRELOAD)
    private var downloadAdaptor: WebAppDownloader? = null
    /**
     * The same listener instance serves every downloader that start creates.
     */
    private val downloadListener: PreloadDownloadListener = PreloadDownloadListener()
    private var loadJob: Job? = null

    override fun start() {
        // Cancels any earlier fetch, so repeated start calls leave at most one pending request.
        loadJob?.cancel()
        // Runs in GlobalScope, so only stop or the next start cancels this job.
        loadJob = GlobalScope.launch(Dispatchers.Main) {
            // A failed request just skips preloading
            val preloadInfos = withContext(Dispatchers.IO) {
                try {
                    WebAppInExerciseApi().getOutRoomPreloadInfos()
                } catch (e: TutorApiException) {
                    null
                }
            }
            if (preloadInfos != null) {
                // A null or empty bundle list leaves any earlier downloader running; only a
                // non-empty list replaces it.
                if (preloadInfos.webAppBundles != null && preloadInfos.webAppBundles.isNotEmpty()) {
                    // Stops the old downloader before its reference is overwritten; otherwise it
                    // would keep running with no handle left to stop it.
                    downloadAdaptor?.stop()
                    downloadAdaptor = WebAppDownload("webapp", preloadInfos.webAppBundles, DownloadPriority.VERY_LOW, downloadListener)
                    downloadAdaptor?.start()
                }
                preloadInfos.staticResources?.forEach {
                    // Resources that convert to null are skipped. These downloads are not tracked,
                    // so stop does not reach them.
                    it.toWebDownloadFile()?.let { downloadInfo ->
                        FileDownloader.instance.download(downloadInfo, null, DownloadPriority.VERY_LOW)
                    }
                }
            }
        }
    }

    override fun stop() {
        loadJob?.cancel()
        loadJob = null
        downloadAdaptor?.stop()
        downloadAdaptor = null
    }

    private inner class PreloadDownloadListener : WebAppDownloadCallback {
        override fun onSuccess(webAppResource: WebAppResource) {
            // Only successful downloads are unzipped.
            webAppCache.unzipBundleOf(webAppResource.resource)
        }

        override fun onFailure(webAppResource: WebAppResource, exception: WebAppDownloadException) {
        }

        override fun onProgress(bytes: Long, total: Long, finished: Boolean) {
        }
    }
}
