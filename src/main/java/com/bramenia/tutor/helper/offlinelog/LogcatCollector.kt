package com.bramenia.tutor.helper.offlinelog

import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.TimeUtils
import java.io.File
import java.util.Locale

/**
 * Collects logcat in designated time, and export the logs as independent files, one per 10MB.
 */
class LogcatCollector : LogFileCollector {

    override suspend fun collectLogFiles(info: UploadInfo): List<LogFileResult> {
        val context = ApplicationHelper.getInstance()

        val externalCacheDir = context.externalCacheDir ?: return emptyList()

        // put files exported from logcat together so they can be merged into one zip in LogUploader
        val dir = File(externalCacheDir, "log-${TimeUtils.currentDateString()}")
        // mkdirs returns false when the directory already exists, so an existing directory on the
        // same date is reused.
        if (!dir.mkdirs() && !dir.isDirectory) {
            return emptyList()
        }

        val outputFile = File(dir, "logcat-${info.startTime}-${info.endTime}-${TimeUtils.currentDateString()}.log")

        var error: String? = null
        try {
            // -t takes "seconds.millis"; -r 10240 rotates every 10240 KB and -n 1 keeps a single
            // rotated file.
            Runtime.getRuntime().exec("logcat -t ${formatSeconds(info.startTime)} -r 10240 -n 1 -f ${outputFile.absolutePath}").waitFor()
        } catch (e: Throwable) {
            error = "LOGCAT: SHELL_ERROR"
        }

        // Every file in the dir is returned, including rotated ones; if none exist, the expected
        // output path is reported with the shell error or FILE_NOT_FOUND.
        return dir.listFiles().map { LogFileResult(file = it) }.takeIf { it.isNotEmpty() }
                ?: listOf(LogFileResult(file = outputFile, errorString = error ?: "LOGCAT: FILE_NOT_FOUND"))
    }

    /**
     * @param time in milliseconds
     */
    private fun formatSeconds(time: Long): String {
        val second = 1000
        // Milliseconds are split with zero padding, e.g. 1500123 becomes "1500.123" and 5007
        // becomes "5.007".
        return "${time / second}.${"%03d".format(Locale.US, time % second)}"
    }

    companion object
}
