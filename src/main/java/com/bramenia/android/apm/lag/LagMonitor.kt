/*
 * Receives lag events from a LagPrinter hooked into main-looper message logging and turns each one
 * into a report, up to a configured number of reports. start must run first: it builds the printer
 * with a handler on a background thread, where stack samples are taken, and registers it with
 * MessageLogDispatcher.
 */
package com.bramenia.android.apm.lag

import android.os.Handler
import android.os.HandlerThread
import com.bramenia.android.apm.ApmConfigManager
import com.bramenia.android.apm.lifecycle.ActivityTracker
import com.bramenia.android.apm.monitor.MonitorRegistry
import com.bramenia.android.apm.report.PerformanceReporter
import com.bramenia.android.apm.thread.PerformanceExecutor
import com.bramenia.android.apm.thread.SafeTask
import com.bramenia.android.common.util.MessageLogDispatcher

internal object LagMonitor: LagPrinter.LagCallback {

    /**
     * The thread is created and started only on first use and then lives for the process.
     */
    private val handlerLazy = lazy {
        val handlerThread = HandlerThread("PerformanceMonitor Lag Thread")
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    private lateinit var lagPrinter: LagPrinter

    private fun getHandler() = handlerLazy.value

    private val sampleThreshold: Int = ApmConfigManager.lagThreshold

    /**
     * Decremented on every detected lag, and LagPrinter stops timing messages once it reaches
     * zero.
     */
    private var remainingReports = ApmConfigManager.lagMaxReportTimes

    fun getRemainingReports() = remainingReports

    fun start() {
        lagPrinter = LagPrinter(this, getHandler())
        MessageLogDispatcher.addLogger(lagPrinter)
    }

    override fun onLagDetected(durationMs: Long, sampledStacktrace: List<Array<StackTraceElement>>) {
        val lagSample = LagSample(ActivityTracker.currentPage, durationMs, sampleThreshold, sampledStacktrace)
        // Post-decrement: with a quota of 3, the first three lags are reported and later ones only
        // lower the counter.
        if (remainingReports-- > 0) {
            PerformanceExecutor.executeAsync(object : SafeTask() {
                override fun doWork() {
                    PerformanceReporter.reportLag(lagSample.buildSample())
                    // The report is always sent, but registered monitors get the lag only while
                    // monitoring is enabled.
                    if (ApmConfigManager.isMonitorEnabled) {
                        MonitorRegistry.dispatchLag(lagSample.page, lagSample.threshold, lagSample.duration, lagSample.toText())
                    }
                }
            })
        }
    }
}
