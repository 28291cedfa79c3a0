/*
 * Gathers the log files for an upload request, with a result per file.
 */
package com.bramenia.tutor.helper.offlinelog

interface LogFileCollector {
    suspend fun collectLogFiles(info: UploadInfo): List<LogFileResult>
}
