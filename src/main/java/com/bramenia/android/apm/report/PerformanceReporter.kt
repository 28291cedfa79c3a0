/*
 * Turns APM data into stat events sent through CarpManager.printState, each on its own path with
 * category 3 and the ApmConfigManager tags. Stopping any activity or calling onBackground queues a
 * FlushTask through PerformanceExecutor.executeAsync, which drains SampleQueue and sends one usage
 * event per page. Startup cost is read from SampleQueue.appSpeed on the next activity creation and
 * cleared there, so each stored value is reported once. Lag, CPU-overload and OOM events are built
 * when their public methods are called, and JSON or file-read failures are logged via ApmLogger
 * and replaced by a fallback string.
 */
package com.bramenia.android.apm.report

import android.app.Activity
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.bramenia.android.apm.ApmConfigManager
import com.bramenia.android.apm.store.SampleQueue
import com.bramenia.android.apm.cpu.ApmLogger
import com.bramenia.android.apm.lifecycle.ActivityListener
import com.bramenia.android.apm.lifecycle.ActivityTracker
import com.bramenia.android.apm.callback.FlushListener
import com.bramenia.android.apm.monitor.MonitorRegistry
import com.bramenia.android.apm.model.AppSpeedBean
import com.bramenia.android.apm.model.CpuOverloadBean
import com.bramenia.android.apm.model.LagSampleBean
import com.bramenia.android.apm.model.PerformanceSampleBean
import com.bramenia.android.apm.model.ThreadInfoBean
import com.bramenia.android.apm.thread.PerformanceExecutor
import com.bramenia.android.apm.thread.SafeTask
import com.bramenia.android.carp.CarpManager
import com.bramenia.android.carp.StatEntry
import com.bramenia.android.common.util.TimeUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

object PerformanceReporter: ActivityListener, FlushListener {

    override fun onActivityCreated(activity: Activity) {
        val appSpeedBean = SampleQueue.appSpeed
        if (appSpeedBean != null) {
            reportStartupCost(appSpeedBean)
        }
        // Cleared even when speed reporting is disabled, so a value stored later is reported by
        // the next created activity.
        SampleQueue.appSpeed = null

    }

    override fun onActivityStopped(activity: Activity) {
        onForeground()
    }

    override fun onBackground() {
        onForeground()
    }

    private fun onForeground() {
        // Both activity stops and onBackground end here, so a flush is queued on every activity
        // stop, not only when the app leaves the foreground.
        PerformanceExecutor.executeAsync(FlushTask())
    }

    private fun reportPerformanceSamples() {
        val samples = mutableListOf<PerformanceSampleBean>()
        SampleQueue.drainAll(samples)
        // An empty drain sends no event at all.
        if (samples.size <= 0) {
            return
        }
        // Drained samples are reported per page; payloads of each page's samples
        // are merged in order.
        samples.groupBy { it.page }.forEach { (page, pageSamples) ->
            val dataList = mutableListOf<PerformanceSampleBean.Data>()
            // For samples p1:[a], p2:[b], p1:[c], groupBy keeps first-seen page order and sample
            // order, so p1 sends [a, c] and p2 sends [b].
            pageSamples.forEach { dataList.addAll(it.payload) }
            CarpManager.printState(
                    StatEntry.StatEntryBuilder("/event/performance/track/usage")
                            .setCategory(3)
                            .putProperty("page", page)
                            .putProperty("payload", toPayloadJson(dataList))
                            .build(ApmConfigManager.tags)
            )
        }
    }

    private fun toPayloadJson(data: List<PerformanceSampleBean.Data>): String {
        return try {
            // A new Gson is built per call; on JsonIOException the payload falls back to an empty
            // JSON array.
            Gson().toJson(data)
        } catch (e: JsonIOException) {
            ApmLogger.reportError(e)
            "[]"
        }
    }

    fun reportLag(lagSampleBean: LagSampleBean) {
        CarpManager.printState(
                StatEntry.StatEntryBuilder("/event/performance/track/lag")
                        .setCategory(3)
                        .putProperty("backtrace", toBacktraceJson(lagSampleBean.stacktrace))
                        .putProperty("backtraceCount", "1")
                        .putProperty("timestamp", lagSampleBean.getTimestamp().toString())
                        .putProperty("duration", lagSampleBean.duration.toString())  // 卡顿占用时间
                        .build(ApmConfigManager.tags)
        )
    }

    /**
     * This and toThreadsJson fall back to an empty string, unlike the "[]" of toPayloadJson.
     */
    private fun toBacktraceJson(backtrace: List<String>): String {
        return try {
            Gson().toJson(backtrace)
        } catch (e: JsonIOException) {
            ApmLogger.reportError(e)
            ""
        }
    }

    fun reportOom(file: File) {
        CarpManager.printState(
                StatEntry.StatEntryBuilder("/event/performance/track/oom")
                        .setCategory(3)
                        .putProperty("page", ActivityTracker.currentPage)
                        .putProperty("backtrace", readBacktraceFile(file))
                        .putProperty("timestamp", TimeUtils.getServerTime().toString())
                        .build(ApmConfigManager.tags)
        )
    }

    private fun readBacktraceFile(file: File): String {
        // A read failure yields an empty backtrace, so the OOM event is still sent.
        return try {
            readFile(file)
        } catch (e: IOException) {
            ApmLogger.reportError(e)
            ""
        }
    }

    @Throws(IOException::class)
    private fun readFile(file: File): String {
        val content = StringBuffer()
        val stream = FileInputStream(file)
        val reader = BufferedReader(InputStreamReader(stream))
        var line: String? = reader.readLine()
        while (line != null) {
            content.append(line).append("\n")
            line = reader.readLine()
        }
        reader.close()
        stream.close()
        return content.toString()
    }

    fun reportCpuOverload(cpuOverloadBean: CpuOverloadBean) {
        CarpManager.printState(
                StatEntry.StatEntryBuilder("/event/performance/track/cpuOverload")
                        .setCategory(3)
                        .putProperty("cpu", cpuOverloadBean.cpu.toString())
                        .putProperty("threads", toThreadsJson(cpuOverloadBean.threads))
                        .putProperty("timestamp", cpuOverloadBean.timestamp.toString())
                        .build(ApmConfigManager.tags)
        )
    }

    private fun toThreadsJson(threadInfoBeans: List<ThreadInfoBean>): String {
        return try {
            Gson().toJson(threadInfoBeans)
        } catch (e: JsonIOException) {
            ApmLogger.reportError(e)
            ""
        }
    }

    private fun reportStartupCost(appSpeedBean: AppSpeedBean) {
        // Dropped entirely when speed tracking is off; monitors hear of it only if monitoring is
        // also enabled.
        if (!ApmConfigManager.isSpeedEnabled) {
            return
        }
        CarpManager.printState(
                StatEntry.StatEntryBuilder("/event/performance/track/startup")
                        .setCategory(3)
                        .putProperty("costs", appSpeedBean.costs.toString())
                        .build(ApmConfigManager.tags)
        )
        if (ApmConfigManager.isMonitorEnabled) {
            MonitorRegistry.dispatchStartupCost(appSpeedBean.costs)
        }
    }

    /**
     * Queued by the private onForeground; doWork is the SafeTask hook that performs the flush.
     */
    class FlushTask: SafeTask() {

        override fun doWork() {
            reportPerformanceSamples()
        }

    }

}
