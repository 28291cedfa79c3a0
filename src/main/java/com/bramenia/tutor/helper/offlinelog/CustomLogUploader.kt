/*
 * Packs the files named in an upload's custom JSON into one temporary zip and sends it through
 * OfflineLogApi. upload parses the JSON and names the archive. zipExistingFiles checks the input
 * and builds the zip, and it throws CustomUploadException for each kind of failure. upload catches
 * that exception and reports the error name to the server only when the error cannot be retried.
 */
package com.bramenia.tutor.helper.offlinelog

import android.util.Log
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.helper2.zipTo
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.infra.cache.CacheManager
import java.io.File

/**
 * 自定义日志的上传
 */
class CustomLogUploader {
    companion object {
        /**
         * Limit of 20 × 1024 × 1024 = 20,971,520 bytes, measured on the finished zip rather than
         * on its inputs.
         */
        private val maxFileSize = 20 * 1024 * 1024L
    }

    suspend fun upload(info: UploadInfo) {
        Log.i("upload", info.toString())

        val logConfigId = info.logConfigId
        val offlineLogCategory = info.offlineLogCategory
        val custom = info.custom
        // The category is an enum, so its name goes into the string, e.g. config 12 gives
        // "custom-file-12-CUSTOM-<timestamp>".
        val zipFileName = "custom-file-$logConfigId-$offlineLogCategory-${TimeUtils.timestamp()}"
        val parse = GsonHelper.fromJson(custom, CustomUpload::class.java)

        try {
            val logFile = zipExistingFiles(parse, zipFileName)
            OfflineLogApi.uploadFileAndUpdateLogInfo(logFile, logConfigId, offlineLogCategory)
        } catch (e: CustomUploadException) {
            // Retryable errors end quietly with no report, and exceptions of any other type
            // propagate to the caller.
            if (!e.customUploadError.canRetry) {
                OfflineLogApi.uploadFailedFinishInfo(logConfigId, offlineLogCategory, e.customUploadError.name)
            }
        }
    }

    private fun zipExistingFiles(parse: CustomUpload?, zipFileName: String): File {
        if (parse == null) {
            throw CustomUploadException(CustomUploadError.PARAM_INVALID)
        }
        // Paths that do not exist are dropped without notice, and the call fails only when none of
        // the paths exist.
        val files = parse.files
                .map { File(it) }
                .filter { it.exists() }

        if (files.isEmpty()) {
            throw CustomUploadException(CustomUploadError.FILE_NOT_EXIST)
        }

        val logFile = CacheManager.getTempFile("$zipFileName.zip")
        if (!files.zipTo(logFile)) {
            throw CustomUploadException(CustomUploadError.ZIP_FAILED)
        }

        if (logFile.length() > maxFileSize) {
            throw CustomUploadException(CustomUploadError.FILE_EXCEED_LIMIT)
        }

        return logFile
    }
}
