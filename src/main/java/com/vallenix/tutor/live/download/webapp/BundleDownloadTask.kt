/*
 * Fetches one bundle's zip for the owning web app resource, trying each download URL in order
 * until one leaves a verified file at the zip path. execute2 runs the URL loop and ends every
 * return path with one call to the owner, either done or failed. download handles a single URL: it
 * streams the body into the .temp file while sending progress to the owner's listener, then
 * verifies the file and renames it. runningCall is shared between download and onStart, which
 * cancels it.
 */
package com.vallenix.tutor.live.download.webapp

import com.vallenix.tutor.live.common.util.FileUtils2
import com.vallenix.tutor.live.download.DownloadContext
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.download.DownloadTask
import com.vallenix.tutor.live.download.ErrorType
import com.vallenix.tutor.live.download.WebAppDownloadException
import com.vallenix.tutor.live.download.file.FileDownloadApi
import com.vallenix.tutor.live.network.ProgressResponseBody
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import retrofit2.Call
import java.io.File
import java.io.IOException

/**
 * Downloads the zip of one bundle of a web app resource. Each download URL is tried in turn; the
 * data goes to a ".temp" sibling first, is checked by the resource's verifier when it has one, and
 * is then moved to the bundle's zip path. The resource's reporter hears about every URL, the owning
 * [WebAppDownloadTask] about the bundle's outcome.
 */
internal class BundleDownloadTask(private val owner: WebAppDownloadTask,
                                  private val bundle: WebAppBundleInfo,
                                  priority: DownloadPriority,
                                  context: DownloadContext) : DownloadTask(priority, context) {

    /**
     * Token of the downloader that built this task; kept with the task for the reporter's sake.
     */
    var token: String? = null

    /**
     * Set only while download has a request in flight and cleared in its finally block, so onStart
     * can abort that request; volatile makes the assignment visible to whichever thread calls
     * onStart.
     */
    @Volatile
    private var runningCall: Call<ResponseBody>? = null

    /**
     * Read through the owner on every access, so the task always uses the owner's current
     * resource.
     */
    private val resource: WebAppResource
        get() = owner.webAppResource

    override fun isCancellable(): Boolean = true

    /**
     * Called by the dispatcher when the task's context is cancelled: the running request stops.
     */
    override fun onStart() {
        // The flag is set before the call is cancelled, so the IOException from the aborted call
        // is typed taskCancelled rather than networkError, and the URL loop in execute2 stops at
        // its next check.
        setCancelled(true)
        runningCall?.cancel()
    }

    override fun execute2() {
        val zipPath = WebAppBundle.getZipFilePath(bundle, resource.webAppDir)
        val zipFile = File(zipPath)
        // A zip already in place counts as downloaded.
        if (zipFile.exists()) {
            owner.onBundleDone(bundle)
            return
        }
        // Holds the failure of the most recent URL, which becomes the fatal error; it stays null
        // only when downloadUrls is empty.
        var failure: WebAppDownloadException? = null
        for (url in bundle.downloadUrls) {
            // Checked before each URL. A cancel during a download is first reported through
            // onError for that URL, then ends the loop here, or, if it was the last URL, goes
            // through onFatalError.
            if (isCancelled()) {
                owner.onBundleFailed(bundle, WebAppDownloadException(resource, ErrorType.taskCancelled))
                return
            }
            failure = download(url, zipFile)
            if (failure == null) {
                resource.downloadOptions?.onCompleted(zipFile)
                owner.onBundleDone(bundle)
                return
            }
            // Each failed URL is reported on its own, and the loop moves on to the next URL.
            resource.downloadOptions?.onError(url, zipFile, failure)
        }
        // With an empty URL list no failure was recorded, so an unknown error is made here, and
        // onFatalError receives an empty URL string.
        val error = failure ?: WebAppDownloadException(resource, ErrorType.unknown, "no download url")
        resource.downloadOptions?.onFatalError(bundle.downloadUrls.lastOrNull() ?: "", zipFile, error)
        owner.onBundleFailed(bundle, error)
    }

    /**
     * Returns null when the file is in place, else the failure.
     */
    private fun download(url: String, zipFile: File): WebAppDownloadException? {
        // A partial download never carries the zip's name, so the exists check in execute2 never
        // takes a half-written file for a finished one.
        val tempFile = File(zipFile.absolutePath + ".temp")
        try {
            // If the directory cannot be made, the sink below throws an IOException, which is
            // reported as networkError.
            zipFile.parentFile?.mkdirs()
            val call = FileDownloadApi().downloadFile2(url)
            // Stored before execute so that onStart can cancel a request that is still blocking.
            runningCall = call
            val response = call.execute()
            val body = response.body()
            // A non-2xx status or a missing body fails this URL with the HTTP code; no temp file
            // exists yet, and finally still clears runningCall.
            if (!response.isSuccessful || body == null) {
                return WebAppDownloadException(resource, ErrorType.networkError,
                        "http ${response.code()}", null, response.code())
            }
            // Wraps the body so the bytes read while copying are reported to the owner's
            // progressListener.
            val progressBody = ProgressResponseBody(body, owner.progressListener)
            // use closes the sink even when writeAll throws; writeAll reads the source until it is
            // exhausted.
            tempFile.sink().buffer().use {
                it.writeAll(progressBody.source())
                it.flush()
            }
        } catch (e: IOException) {
            // Removes any partly written temp file. A cancelled call also arrives here as an
            // IOException, so the cancel flag decides the error type.
            FileUtils2.deleteRecursively(tempFile)
            val type = if (isCancelled()) ErrorType.taskCancelled else ErrorType.networkError
            return WebAppDownloadException(resource, type, e.message, e)
        } finally {
            // Runs on every exit from the try, including the early return for a bad response.
            runningCall = null
        }

        // Without a downloadConfig the file is accepted unchecked; with one, verify receives the
        // bundle's zip name and the temp file.
        val verifier = resource.downloadConfig
        if (verifier != null && !verifier.verify(bundle.zipFileName, tempFile)) {
            FileUtils2.deleteRecursively(tempFile)
            return WebAppDownloadException(resource, ErrorType.fileVerifyError, "verify failed: $url")
        }
        // A failed rename also deletes the temp file, so the next URL starts clean.
        if (!FileUtils2.renameFile(tempFile.absolutePath, zipFile.absolutePath)) {
            FileUtils2.deleteRecursively(tempFile)
            return WebAppDownloadException(resource, ErrorType.fileOpsError, "rename failed: $zipFile")
        }
        return null
    }
}
