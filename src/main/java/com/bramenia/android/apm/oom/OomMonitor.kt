package com.bramenia.android.apm.oom

import com.kwai.koom.javaoom.a_2
import com.kwai.koom.javaoom.report.d
import com.bramenia.android.apm.ApmInitConfig
import com.bramenia.android.apm.report.PerformanceReporter
import java.io.File

/**
 * Starts OOM monitoring for the application and routes each produced report file to
 * PerformanceReporter.
 */
object OomMonitor {

    fun start(config: ApmInitConfig) {
        // Initialisation must precede listener registration, which fetches the same instance.
        a_2.a(config.application)
        registerOomReportListener()
    }

    private fun registerOomReportListener() {
        a_2.a().a(OomReportListener)
    }

    private object OomReportListener : d {
        override fun a(file: File) {
            PerformanceReporter.reportOom(file)
        }
    }

}
