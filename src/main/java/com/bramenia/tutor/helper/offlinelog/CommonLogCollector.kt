/*
 * Returns the offline common log files from CommonLogManager for the request's start and end time,
 * keeping only files that exist on disk.
 */
package com.bramenia.tutor.helper.offlinelog

import com.bramenia.android.common.log.CommonLogManager
import com.bramenia.android.common.util.ApplicationHelper

class CommonLogCollector : LogFileCollector {

    override suspend fun collectLogFiles(info: UploadInfo): List<LogFileResult> {
        val files = CommonLogManager.getOfflineLogs(
                ApplicationHelper.getInstance(),
                info.startTime,
                info.endTime
        ).map { if (it.exists()) LogFileResult(it) else null }.filterNotNull()

        // With no existing file, one file-less result carries the error text, so the uploader
        // still reports why nothing was sent.
        return files.takeIf { it.isNotEmpty() } ?: listOf(
                LogFileResult(
                        errorString = "OFFLINE_COMMON_LOG: NO_CORRESPOND_FILE"
                )
        )
    }
}
