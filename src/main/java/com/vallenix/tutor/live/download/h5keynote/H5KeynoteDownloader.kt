/*
 * Downloads a batch of H5 keynote player and resource files as one unit and reports the combined
 * byte progress to a DownloadListener2. Each id becomes a resource with its own callback. onStart
 * queues one task per resource under a shared DownloadContext, and onFinish cancels whatever that
 * context still holds. Callbacks add each finished resource's bytes to a shared total, and the
 * final total is reported once no resources remain.
 */
package com.vallenix.tutor.live.download.h5keynote

import com.vallenix.tutor.live.download.DownloadContext
import com.vallenix.tutor.live.download.DownloadException
import com.vallenix.tutor.live.download.DownloadListener2
import com.vallenix.tutor.live.download.DownloadManager2
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.ErrorType
import com.vallenix.tutor.live.download.TaskBatch
import okhttp3.ResponseBody
import java.io.IOException

class H5KeynoteDownloader(
    private val groupId: Int,
    h5KeynotePlayerIds: List<String>,
    h5KeynoteResourceIds: List<String>,
    private val downloadListener: DownloadListener2
) : TaskBatch<String>(h5KeynotePlayerIds) {

    /**
     * The list shrinks as resources complete, so it also serves as the set of unfinished
     * downloads; player ids come first, then resource ids.
     */
    private val resources = (h5KeynotePlayerIds + h5KeynoteResourceIds).map {
        H5KeynoteResource(it, fallback = createCallback(downloadListener), offline = true, episodeId = groupId)
    }.toMutableList()

    private var bytesDownloaded = 0L

    private val downloader = DownloadContext()

    override fun onStart() {
        DownloadManager2.enqueueAll(resources.map { ResourceDownloadTask(it, downloader, DownloadPriority.MEDIUM) })
    }

    override fun onFinish() {
        DownloadManager2.cancelAll(downloader)
    }

    private fun createCallback(downloadListener: DownloadListener2): DownloadCallback {
        return object : DownloadCallback {
            // Bytes of this resource still in flight; folded into the total once it finishes.
            private var pendingBytes = 0L
            private val verifyFailed = "VERIFY_FAILED"

            override fun onProgress(bytes: Long) {
                // Replaces rather than adds, so bytes is taken as this resource's running count:
                // with 500 already done, reports of 200 then 300 give 700 then 800.
                pendingBytes = bytes
                downloadListener.onStart(bytesDownloaded + pendingBytes)
            }

            override fun onResult(resource: H5KeynoteResource) {
                resources.remove(resource)
                bytesDownloaded += pendingBytes

                pendingBytes = 0L
                downloadListener.onStart(bytesDownloaded)

                // Only the resource that completes last reaches this, reporting the batch total.
                if (resources.isEmpty()) {
                    downloadListener.onProgress(bytesDownloaded)
                }
            }

            override fun onError(error: Any?) {
                val errorType = when (error) {
                    is ResponseBody -> ErrorType.networkError
                    is IOException -> ErrorType.fileOpsError
                    // Matched by equality with this string, not by type.
                    verifyFailed -> ErrorType.fileVerifyError
                    else -> ErrorType.unknown
                }
                downloadListener.onError(DownloadException(errorType = errorType))
            }
        }
    }
}
