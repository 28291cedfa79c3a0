/*
 * Fetches the server's list of web resource packs, downloads any pack whose zip is missing, and
 * schedules cleanup of older packs. getResource unzips an existing zip on the thread pool and
 * reports the unzipped directory. If the zip is absent or unzipping fails, it registers the
 * listener weakly and queues a download. Downloads run on a single-thread executor, and
 * pendingWebPacks keeps a pack from being queued twice. When a download ends,
 * downloadCompleteListener notifies and drops the waiting listeners for that pack, prunes
 * collected ones, and clears its pending entry.
 */
package com.bramenia.tutor.module.webview.webpack

import android.os.AsyncTask
import com.bramenia.tutor.infra.api.retrofit.BaseRspCallback
import com.bramenia.tutor.infra.storage.cache.TutorCacheHelper
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * 前端资源的加载器实现，配合[DownloadTask], [UnzipTask] 完成逻辑。
 */
object WebPackManager {

    private val TAG = WebPackManager::class.java.simpleName

    /**
     * [init] 向服务端获取最新的前端资源包列表 -> [preloadResources] -> 若缺失则[startDownload]，
     * 同时[cleanupOutdatedResources]。
     */
    fun init() {
        WebPackApi(TAG).getZippedWebViewResources2(object : BaseRspCallback<List<WebPack>>() {
            override fun onGot(data: List<WebPack>) {
                // 自动更新下载新资源，清理老版本资源。
                preloadResources(data)
                cleanupOutdatedResources(data)
            }
        })
    }

    fun getResource(webPack: WebPack, listener: WebPackResourceLoadListener) {
        if (webPack.localZipFile.exists()) {
            UnzipTask(webPack) { result: Boolean ->
                if (result && webPack.localUnzippedDir.exists()) {
                    listener.onFileReady(webPack.localUnzippedDir)
                } else {
                    // The listener is held only weakly, so a caller that keeps no other reference
                    // to it may never be called back.
                    listenerRefs.add(ListenerWrapper(WeakReference(listener), webPack))
                    startDownload(webPack)
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else {
            listenerRefs.add(ListenerWrapper(WeakReference(listener), webPack))
            startDownload(webPack)
        }
    }

    /**
     * 当前端资源包没后，自动下载。
     */
    private fun preloadResources(webPacks: List<WebPack>) {
        for (webPack in webPacks) {
            if (webPack.localZipFile.exists()) {
                continue
            }
            startDownload(webPack)
        }
    }

    private fun cleanupOutdatedResources(webPacks: List<WebPack>) {
        CleanupTask(webPacks).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    private fun startDownload(webPack: WebPack) {
        // Duplicates are decided by WebPack equality, so a second request for a pack already
        // downloading only adds its listener, which the first download's completion serves.
        if (!pendingWebPacks.contains(webPack)) {
            pendingWebPacks.add(webPack)
            DownloadTask(webPack, downloadCompleteListener)
                .executeOnExecutor(downloadTaskExecutor)
        }
    }

    internal val webPackCacheDir: String by lazy {
        val cacheDir = TutorCacheHelper.createCacheDir("zip-cache")
        cacheDir.absolutePath
    }

    /**
     * A single thread runs the queued downloads one after another.
     */
    private val downloadTaskExecutor: Executor by lazy { Executors.newFixedThreadPool(1) }
    private val listenerRefs = ArrayList<ListenerWrapper>()
    private val pendingWebPacks = ArrayList<WebPack>()

    private val downloadCompleteListener: (WebPack, Boolean) -> Unit = { webPack: WebPack, result: Boolean ->
        val itr = listenerRefs.iterator()
        while (itr.hasNext()) {
            val wrapper = itr.next()
            val listener = wrapper.listener.get()
            // Listeners that have been garbage-collected are removed during any completion,
            // whichever pack finished.
            if (listener == null) {
                itr.remove()
                continue
            }
            if (wrapper.webPack == webPack) {
                if (result) {
                    listener.onFileReady(webPack.localUnzippedDir)
                } else {
                    listener.onFailed("Download zip resource failed.")
                }
                // Each listener is called at most once, so a later getResource call must register
                // again.
                itr.remove()
            }
        }
        pendingWebPacks.remove(webPack)
    }
}
