/*
 * Implements WebAppDownloadListener by turning each download event into a RouterLogger record
 * under a WebAppPaths download path, carrying the resource URL and the file's absolute path as
 * extras. onCompleted writes the only info-level record and adds the bundle's XOR CRC; every other
 * callback writes at error level. Being a stateless object, its callbacks can arrive in any order.
 */
package com.vallenix.tutor.live.download

import com.vallenix.tutor.live.download.webapp.WebAppDownloadListener
import com.bramenia.android.common.helper2.calculateZipXorCrc
import com.bramenia.android.track.RouterLogger
import com.bramenia.android.webapp.WebAppPaths
import java.io.File
import java.io.IOException

internal object DownloadReporter : WebAppDownloadListener {
    /**
     * Logged under networkError, with the exception attached.
     */
    override fun onException(url: String, file: File, exception: Exception) {
        RouterLogger.error(WebAppPaths.Builder.downloadPath("networkError")) {
            putExtra("resourceUrl", url)
            putExtra("savedPath", file.absolutePath)
            setException(exception)
        }
    }

    /**
     * Logged under fileOpsError; takes any Throwable, not only Exceptions.
     */
    override fun onError(url: String, file: File, throwable: Throwable) {
        RouterLogger.error(WebAppPaths.Builder.downloadPath("fileOpsError")) {
            putExtra("resourceUrl", url)
            putExtra("savedPath", file.absolutePath)
            setException(throwable)
        }
    }

    override fun onSuccess(
        url: String,
        file: File,
        remoteCrc: String,
        actualCrc: String,
        traceId: String?,
        fromZeroContent: Boolean
    ) {
        // Logs the expected CRC (key "crc") next to the computed one, so a mismatch can be read
        // from a single record.
        RouterLogger.error(WebAppPaths.Builder.downloadPath("verifyError")) {
            putExtra("resourceUrl", url)
            putExtra("savedPath", file.absolutePath)
            putExtra("crc", remoteCrc)
            putExtra("actualCrc", actualCrc)
            // The "traceId" extra is added only when traceId is non-null. Otherwise the key is left
            // out rather than logged empty.
            traceId?.let { putExtra("traceId", it) }
            // Stored as a Boolean extra, not converted to a string.
            putExtra("isDownloadFromZero", fromZeroContent)
        }
    }

    override fun onFatalError(url: String, file: File, throwable: Throwable) {
        RouterLogger.error(WebAppPaths.Builder.downloadPath("unknownError")) {
            putExtra("resourceUrl", url)
            putExtra("savedPath", file.absolutePath)
            setException(throwable)
        }
    }

    override fun onProgress(url: String, file: File, progress: Int) {
        // The progress Int is stored as a string under the statusCode key.
        RouterLogger.error(WebAppPaths.Builder.downloadPath("networkError")) {
            putExtra("resourceUrl", url)
            putExtra("savedPath", file.absolutePath)
            putExtra("statusCode", progress.toString())
        }
    }

    @Throws(IOException::class)
    override fun onCompleted(bundleFile: File) {
        RouterLogger.info(WebAppPaths.Builder.downloadPath("success")) {
            putExtra("bundle", bundleFile.absolutePath)
            // calculateZipXorCrc reads the whole file; an IOException from it is declared to
            // propagate to the caller rather than being caught here.
            putExtra("xorCrc", bundleFile.calculateZipXorCrc().toString())
        }
    }

}
