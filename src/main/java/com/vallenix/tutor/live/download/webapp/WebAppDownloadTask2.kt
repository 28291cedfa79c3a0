/*
 * Downloads the web app bundle lists of one type into that type's offline replay directory and
 * reports progress to an optional DownloadListener2. createTask wraps each list in a
 * WebAppResource that shares one lazily built callback. That callback tracks which lists are still
 * unfinished, adds each finished resource's zip file lengths to downloadedBytes, and reports
 * running byte counts through callback.onStart. Once no list is left, it reports the final total
 * through callback.onProgress. onStart and onFinish reset the total to zero before handing control
 * to the superclass.
 */
package com.vallenix.tutor.live.download.webapp

import com.vallenix.tutor.live.common.util.FileUtils2
import com.vallenix.tutor.live.download.DownloadListener2
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.DownloadReporter
import com.vallenix.tutor.live.download.WebAppDownloadException
import java.io.File
import java.util.LinkedList

/**
 * H5课件，子下载任务，仅下载单个app。
 */
open class WebAppDownloadTask2(private val webAppType: Int,
                          originList: List<WebAppBundleList>,
                          private val callback: DownloadListener2?) : WebAppDownloader(originList) {

    open val webAppDir = WebAppBundle.getOfflineReplayWebAppDir(webAppType)
    /**
     * Sum of the zip sizes of fully finished resources; bytes of the download in flight are added
     * on top only when a report is made.
     */
    private var downloadedBytes: Long = 0
    override val priority = DownloadPriority.MEDIUM

    override fun createTask(resource: WebAppBundleList): WebAppResource {
        // Every task gets the same downloadListener instance, so progress from all resources adds
        // up in one place; it is null when no callback was given.
        return WebAppResource(webAppDir, resource, downloadListener, DownloadReporter)
    }

    /**
     * 下载回调，callback 为空时为 null
     */
    private val downloadListener: WebAppDownloadCallback? by lazy {
        if (callback == null) {
            null
        } else object : WebAppDownloadCallback {
            /**
             * Copy of the original lists; when it becomes empty, every list has finished.
             */
            private val pending = LinkedList(originList)
            /**
             * Zip paths already counted, so a zip shared by several resources adds its length only
             * once.
             */
            private val fileSizes = LinkedHashMap<String, Long>()

            override fun onFailure(webAppResource: WebAppResource, exception: WebAppDownloadException) {
                callback.onError(exception)
            }

            override fun onProgress(downloaded: Long, total: Long, complete: Boolean) {
                // For example, 3000 bytes from finished resources plus 500 downloaded of the
                // current one reports 3500.
                callback.onStart(downloadedBytes + downloaded)
            }

            override fun onSuccess(webAppResource: WebAppResource) {
                // Removed by realResource because pending holds the original lists, not the
                // WebAppResource wrappers.
                pending.remove(webAppResource.realResource)
                downloadedBytes += calculateBytes(webAppResource)
                callback.onStart(downloadedBytes)
                //加载到本地完成
                if (pending.isEmpty()) {
                    callback.onProgress(downloadedBytes)
                }
            }

            private fun calculateBytes(webAppResource: WebAppResource?): Long {
                var total: Long = 0
                if (webAppResource != null) {
                    for (bundle in webAppResource.webAppBundles) {
                        val path = WebAppBundle.getZipFilePath(bundle, webAppResource.webAppDir)
                        // A second resource whose bundle maps to a path already seen adds 0 for
                        // that bundle.
                        if (!fileSizes.containsKey(path)) {
                            val length = FileUtils2.getFileLength(File(path))
                            fileSizes.put(path, length)
                            total += length
                        }
                    }
                }
                return total
            }
        }
    }

    override fun onStart() {
        downloadedBytes = 0
        super.onStart()
    }

    override fun onFinish() {
        downloadedBytes = 0
        super.onFinish()
    }
}
