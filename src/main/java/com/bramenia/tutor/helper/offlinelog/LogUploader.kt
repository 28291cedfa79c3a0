/*
 * Gathers log files from the collectors passed in, zips them into one temporary archive and sends
 * it through OfflineLogApi. Every error string from the collectors is joined into one detail text,
 * which is sent with either outcome. With no files, only a failure record is sent; otherwise the
 * archive is uploaded and then deleted. An UploadException, such as a zip failure, ends the upload
 * with nothing reported.
 */
package com.bramenia.tutor.helper.offlinelog

import com.vallenix.tutor.live.common.util.FileUtils2
import com.bramenia.android.common.helper2.zipTo
import com.bramenia.tutor.infra.cache.CacheManager
import java.io.File

/**
 * These [LogFileCollector]s are responsible for collecting log files and then uploading them to the server.
 */
class LogUploader constructor(vararg assistants: LogFileCollector) {

    private val assistants = assistants

    suspend fun upload(info: UploadInfo) {
        // Collection runs outside the try, so an exception from a collector leaves upload()
        // instead of being swallowed.
        val (logFiles, lineOfErrorDetail) = collectLogs(info)
        try {
            val zippedLogsFile = zipLogs(logFiles, info)

            if (zippedLogsFile == null) {
                OfflineLogApi.uploadFailedFinishInfo(
                        info.logConfigId, info.offlineLogCategory, lineOfErrorDetail
                )
            } else {
                OfflineLogApi.uploadFileAndUpdateLogInfo(
                        zippedLogsFile, info.logConfigId, info.offlineLogCategory, lineOfErrorDetail
                )
                FileUtils2.deleteRecursively(zippedLogsFile)
            }
        } catch (e: UploadException) {
            // a failed upload is dropped silently
        }
    }

    /**
     * Collects files, [LogFileResult#errorString]s as the detail of failed upload.
     */
    private suspend fun collectLogs(info: UploadInfo): Pair<List<File>, String> {
        val files = ArrayList<File>()
        val detailOfError = StringBuilder()
        val results = ArrayList<LogFileResult>()
        assistants.forEach { results.addAll(it.collectLogFiles(info)) }
        results.forEach {
            val logFileLocal = it.file
            if (logFileLocal != null && logFileLocal.exists()) {
                files.add(logFileLocal)
            }
            if (it.errorString != null) {
                // Each error ends with a newline: errors "A" and "B" give "A\nB\n", and no errors
                // give an empty string.
                detailOfError.append(it.errorString + "\n")
            }
        }
        return Pair(files, detailOfError.toString())
    }

    private fun zipLogs(files: List<File>, info: UploadInfo): File? {
        if (files.isEmpty()) {
            return null
        }

        // The archive name includes logConfigId, so each config gets its own path in the cache.
        val zippedFile = CacheManager.getTempFile("offline_log_${info.logConfigId}.zip")
        if (!files.zipTo(zippedFile)) {
            throw UploadException(UploadError.ZIP_FAILED)
        }

        return zippedFile
    }
}
