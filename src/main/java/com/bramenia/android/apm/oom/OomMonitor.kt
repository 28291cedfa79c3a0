/*
 * Starts KOOM heap monitoring with the configured Application and routes each heap report file it
 * uploads to PerformanceReporter.reportOom. KOOM.init runs before getInstance is used to register
 * the uploader.
 */
package com.bramenia.android.apm.oom

import com.kwai.koom.javaoom.KOOM
import com.kwai.koom.javaoom.report.HeapReportUploader
import com.bramenia.android.apm.ApmInitConfig
import com.bramenia.android.apm.report.PerformanceReporter
import java.io.File

object OomMonitor {

    fun start(config: ApmInitConfig) {
        KOOM.init(config.application)
        registerOomReportListener()
    }

    private fun registerOomReportListener() {
        KOOM.getInstance().setHeapReportUploader(OomReportListener)
    }

    private object OomReportListener : HeapReportUploader {
        override fun upload(file: File) {
            PerformanceReporter.reportOom(file)
        }
    }

}
