/*
 * Tracks a WebAppResource download split into one BundleDownloadTask per bundle, each with the
 * same priority, context and token. Bundle tasks report through onBundleDone and onBundleFailed,
 * which turn per-bundle results into one success or failure on the resource's listener. Byte
 * progress is throttled before it is forwarded.
 */
package com.vallenix.tutor.live.download.webapp

import com.vallenix.tutor.live.download.DownloadContext
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.ErrorType
import com.vallenix.tutor.live.download.WebAppDownloadException
import com.vallenix.tutor.live.network.ProgressListener
import com.vallenix.tutor.live.network.ThrottledProgressListener
import java.util.LinkedList

internal class WebAppDownloadTask(val webAppResource: WebAppResource,
                                  context: DownloadContext, priority: DownloadPriority, token:String?=null) {

    /**
     * Compared with the bundle list size; nothing checks for duplicates, so a bundle reported
     * twice counts twice.
     */
    private val finishedBundles = LinkedList<WebAppBundleInfo>()

    val tasks = webAppResource.webAppBundles.map {
        BundleDownloadTask(this, it, priority, context).apply {
            this.token = token
        }
    }
    private var completed = false

    val progressListener: ProgressListener = object : ThrottledProgressListener(51200L) {
        override fun report(downloadedBytes: Long, totalBytes: Long, done: Boolean) {
            webAppResource.downloadListener?.onProgress(downloadedBytes, totalBytes, done)
        }
    }

    fun onBundleDone(bundle: WebAppBundleInfo) {
        finishedBundles.add(bundle)
        // With three bundles, the third onBundleDone call reaches 3 == 3 and reports success.
        if (finishedBundles.size == webAppResource.webAppBundles.size) {
            completed = true
            webAppResource.downloadListener?.onSuccess(webAppResource)
        }
    }

    fun onBundleFailed(bundle: WebAppBundleInfo, e: WebAppDownloadException) {
        // After a success or an earlier failure, later failures are dropped.
        if (completed) {
            return
        }
        completed = true
        // A cancelled bundle ends the task without notifying the listener.
        if (e.errorType != ErrorType.taskCancelled) {
            webAppResource.downloadListener?.onFailure(webAppResource, e)
        }
    }

    companion object {

    }
}
