/*
 * Times main-thread message handling through a Printer registered with MessageLogDispatcher. A
 * line starting with ">>>>>" starts a timer, and the next line starting with "<<<<<" stops it. The
 * elapsed milliseconds are counted in one of five duration buckets. Each PerformanceScheduler
 * scene event hands the non-zero counts to PerformanceReporter and resets them. The printer, which
 * sets inTrace, and recordTrace, which reads it, work as one state machine.
 */
package com.bramenia.tutor.infra.performance.monitor

import android.util.Printer
import com.bramenia.android.common.util.MessageLogDispatcher
import com.bramenia.tutor.infra.performance.PerformanceReporter
import com.bramenia.tutor.infra.performance.PerformanceScheduler

object MethodTraceMonitor {
    // MethodTrace的阶段
    private enum class MethodTraceRange(val index: Int, val tag: String) {
        UNDEFINED(0, "UNDEFINED"),
        LEVEL_1(1, "_0_50"),
        LEVEL_2(2, "_50_200"),
        LEVEL_3(3, "_200_350"),
        LEVEL_4(4, "_350_500"),
        LEVEL_5(5, "_500_")
    }

    // 场景监听
    private val reportListener: (String?, String?) -> Unit by lazy {
        { scenePerform, _ ->
            reportCounts(scenePerform)
        }
    }

    // 打印监听器
    private val printer: Printer by lazy {
        object : Printer {
            override fun println(x: String?) {
                // Lines arriving after stop, or null lines, are ignored.
                if (!running || x == null) return
                // Pairing follows the line markers, so a missed line cannot swap starts and ends
                // for later pairs.
                if (x.startsWith(">>>>>")) {
                    // Clearing the flag forces recordTrace into its start branch, so an unfinished
                    // start is discarded and timing restarts from this line.
                    inTrace = false
                } else if (!x.startsWith("<<<<<") || !inTrace) {
                    // An end marker with no open start, or any other line, is dropped.
                    return
                }
                recordTrace()
            }
        }
    }

    /**
     * True between a start marker and its matching end marker.
     */
    private var inTrace: Boolean = false

    // 各个MethodTrace时段的次数统计
    private var durationCounts = LongArray(MethodTraceRange.values().size)

    // 开始时间
    private var startTimeMillis: Long = -1

    @Volatile
    private var running = false

    @Synchronized
    fun start() {
        // Prevents adding the printer and listener twice, which would record every line twice.
        if (running) return
        running = true
        MessageLogDispatcher.addLogger(printer)
        PerformanceScheduler.addSceneListener(reportListener)
    }

    // 停止MethodTrace检测
    @Synchronized
    fun stop() {
        running = false
        MessageLogDispatcher.removeLogger(printer)
        PerformanceScheduler.removeSceneListener(reportListener)
    }

    // 记录信息消息时段信息
    private fun recordTrace() {
        if (inTrace) {
            // 结束流程
            val duration = System.currentTimeMillis() - startTimeMillis
            val range = rangeFor(duration)
            // 收集信息
            durationCounts[range.index] += 1L
            inTrace = false
        } else {
            // 开始流程
            startTimeMillis = System.currentTimeMillis()
            inTrace = true
        }
    }

    // 划分时段
    private fun rangeFor(durationMillis: Long): MethodTraceRange {
        return when {
            durationMillis >= 500 -> MethodTraceRange.LEVEL_5
            durationMillis >= 350 -> MethodTraceRange.LEVEL_4
            durationMillis >= 200 -> MethodTraceRange.LEVEL_3
            durationMillis >= 50 -> MethodTraceRange.LEVEL_2
            // A negative duration can only come from the system clock moving backwards, and it
            // falls through to UNDEFINED.
            durationMillis >= 0 -> MethodTraceRange.LEVEL_1
            else -> MethodTraceRange.UNDEFINED
        }
    }

    // 输出统计信息
    private fun reportCounts(scenePerform: String?) {
        val beforeCounts = durationCounts
        // 开启新的记录数组
        durationCounts = LongArray(MethodTraceRange.values().size)
        val tagCounts = MethodTraceRange.values().filter { beforeCounts[it.index] > 0 }.map {
            it.tag to beforeCounts[it.index]
        }.toMap()
        // Scenes with no completed traces send nothing.
        if (tagCounts.isEmpty()) return
        PerformanceReporter.reportMethodTrace(scenePerform, tagCounts)
    }
}
