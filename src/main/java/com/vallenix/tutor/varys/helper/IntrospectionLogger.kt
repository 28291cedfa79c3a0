/*
 * Counts recorded call records, intercepted calls and extra timing, and reports averages once per
 * window of at least 60 seconds. Each record method bumps its counters and then calls reportStats.
 * reportStats asks elapsedSeconds whether a report is due, sends an event and a logcat line, and
 * then clears the counters. The first call only stamps the clock.
 */
package com.vallenix.tutor.varys.helper

import android.util.Log
import com.vallenix.tutor.varys.model.CallRecord
import com.bramenia.tutor.infra.debug.LogEvent
import java.util.concurrent.TimeUnit

object IntrospectionLogger {

    private var sampleCount = 0
    private var totalSize = 0L
    private var interceptedCount = 0
    private var extraTimeCount = 0
    private var totalExtraTimeNanos = 0L
    private var extraTimeRate = 0F
    /**
     * Holds a System.nanoTime reading of the last report, or -1 before the first call.
     */
    private var lastReportSeconds = -1L

    /**
     * Returns whole seconds since the last report once 60 or more have passed and restarts the
     * window; otherwise returns -1 so that nothing is reported.
     */
    private fun elapsedSeconds(): Int {
        val nowSeconds = System.nanoTime()
        // first time not report and stamp
        if (lastReportSeconds < 0) {
            lastReportSeconds = nowSeconds
            return -1
        }
        // +1 minute later report
        val elapsed = TimeUnit.NANOSECONDS.toSeconds(nowSeconds - lastReportSeconds)
        // Conversion truncates, so 59.9 seconds counts as 59 and no report is made yet.
        if (elapsed >= 60) {
            lastReportSeconds = nowSeconds
            return elapsed.toInt()
        } else {
            return -1
        }
    }

    fun recordData(data: CallRecord) {
        sampleCount++
        totalSize += data.estimateSize()
        reportStats()
    }

    fun recordIntercept() {
        interceptedCount++
        reportStats()
    }

    fun recordExtraTime(totalNanos: Long, extraNanos: Long) {
        extraTimeCount++
        totalExtraTimeNanos += extraNanos

        // Extra time is weighed against the method's own time. For example, a total of 150 with 50
        // extra gives an origin of 100 and adds 0.5. A non-positive origin adds no ratio.
        val originNanos = totalNanos - extraNanos
        if (originNanos > 0) {
            extraTimeRate += extraNanos.toFloat() / originNanos.toFloat()
        }
        reportStats()
    }

    private fun reportStats() {
        val elapsedSeconds = elapsedSeconds()
        // This is samples per second over the window: 120 samples in 60 seconds gives 2.0.
        val minuteLps = if (elapsedSeconds > 0) {
            sampleCount.toFloat() / elapsedSeconds.toFloat()
        } else {
            // not to report
            return
        }

        val interceptedLps = interceptedCount.toFloat() / elapsedSeconds.toFloat()

        // Each average falls back to -1 or NaN when nothing was counted, which avoids dividing by
        // zero.
        LogEvent.create("/varys/stats")
                .put("originLps", minuteLps.toString())
                .put("interceptedLps", interceptedLps.toString())
                .put("averageSize", (if (sampleCount > 0) totalSize / sampleCount else -1L).toString())
                .put("averageExtraTimeInNano", (if (extraTimeCount > 0) totalExtraTimeNanos / extraTimeCount else -1L).toString())
                .put("averageExtraTimeRate", (if (extraTimeCount > 0) extraTimeRate / extraTimeCount else Float.NaN).toString())
                .send()

        Log.d("Varys", """
                |------
                |originLps: $minuteLps
                |interceptedLps: $interceptedLps
                |averageSize: ${if (sampleCount > 0) totalSize / sampleCount else -1L}
                |averageExtraTimeInNano: ${if (extraTimeCount > 0) totalExtraTimeNanos / extraTimeCount else -1L}
                |averageExtraTimeRate: ${if (extraTimeCount > 0) extraTimeRate / extraTimeCount else Float.NaN}
                """.trimIndent().trimMargin())

        // Counters start over for the next window, while lastReportSeconds keeps the stamp set by
        // elapsedSeconds.
        reset()
    }

    private fun reset() {
        sampleCount = 0
        totalSize = 0
        interceptedCount = 0
        extraTimeCount = 0
        totalExtraTimeNanos = 0
        extraTimeRate = 0f
    }
}
