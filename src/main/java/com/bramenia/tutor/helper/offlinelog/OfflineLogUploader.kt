/*
 * Runs one background pass on the IO dispatcher in GlobalScope that fetches pending upload
 * requests from OfflineLogApi and handles each one according to its category. CUSTOM requests go
 * to a single lazily built CustomLogUploader. The other listed categories get a new LogUploader
 * with the matching collectors, and any category not listed is skipped. An atomic flag lets only
 * one pass run at a time, and any exception ends the pass and is reported as a log event.
 */
package com.bramenia.tutor.helper.offlinelog

import android.util.Log
import com.bramenia.tutor.helper.offlinelog.UploadInfo.OfflineLogCategory
import com.bramenia.tutor.infra.debug.LogEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

object OfflineLogUploader {
    private val customUploader by lazy { CustomLogUploader() }
    private val uploading = AtomicBoolean(false)

    @JvmStatic
    fun start(): Job = GlobalScope.launch(Dispatchers.IO) {
        // A call made while a pass is running returns a job that ends at once without doing
        // anything.
        if (!uploading.compareAndSet(false, true)) {
            return@launch
        }
        try {
            val uploadInfos = OfflineLogApi.fetchUploadInfos()
            //log to detect not uploaded logs.
            reportUploadInfos(uploadInfos)
            uploadInfos.forEach { info ->
                when (info.offlineLogCategory) {
                    OfflineLogCategory.CUSTOM ->
                        customUploader.upload(info)
                    OfflineLogCategory.LIVE, OfflineLogCategory.TUTOR ->
                        LogUploader(
                                VarysOfflineLogCollector()
                        ).upload(info)
                    OfflineLogCategory.OFFLINE_COMMON_LOG ->
                        LogUploader(
                                CommonLogCollector()
                        ).upload(info)
                    OfflineLogCategory.ALL ->
                        LogUploader(
                                VarysOfflineLogCollector(), CommonLogCollector(), LogcatCollector()
                        ).upload(info)
                    else -> {
                    }
                }
            }
        } catch (e: Throwable) {
            LogEvent.create("/OfflineLogUploader/checkForUpload")
                    .put("exception", e.toString())
                    .put("stackTrace", Log.getStackTraceString(e))
                    .send()
        } finally {
            // The flag is cleared in finally, so a pass that fails does not block later passes.
            uploading.set(false)
        }
    }

    private fun reportUploadInfos(uploadInfos: List<UploadInfo>) {
        if (uploadInfos.isNotEmpty()) {
            LogEvent.create("/OfflineLogUploader/checkForUpload")
                    .put("uploadInfos", uploadInfos.toString())
                    .send()
        }
    }
}
