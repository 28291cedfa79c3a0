/*
 * Measures frame rate by posting a Choreographer frame callback that re-posts itself every frame
 * while running, converting the gap between consecutive frame timestamps into an FPS value and
 * counting it in one of five rate buckets. Each scene event from PerformanceScheduler sends the
 * accumulated counts to PerformanceReporter and starts a fresh set of counters. start and stop
 * register and remove both hooks together.
 */
package com.bramenia.tutor.infra.performance.monitor

import android.view.Choreographer
import com.bramenia.tutor.infra.performance.PerformanceReporter
import com.bramenia.tutor.infra.performance.PerformanceScheduler

object FPSMonitor {
    /**
     * index is the slot in frameCounts, and tag becomes the key in the reported map.
     */
    private enum class FPSRange(val index: Int, val tag: String) {
        UNDEFINED(0, "UNDEFINED"),
        LEVEL_1(1, "_0_10"),
        LEVEL_2(2, "_10_30"),
        LEVEL_3(3, "_30_50"),
        LEVEL_4(4, "_50_57"),
        LEVEL_5(5, "_57_")
    }

    @Volatile
    private var running = false

    // 帧回调
    private val frameCallback by lazy {
        object : Choreographer.FrameCallback {
            override fun doFrame(frameTimeNanos: Long) {
                // Returning without re-posting ends the per-frame chain once stop has cleared the
                // flag.
                if (!running) return
                recordFrame(frameTimeNanos)
                Choreographer.getInstance().postFrameCallback(this)
            }
        }
    }

    // 场景监听器
    private val reportListener: (String?, String?) -> Unit by lazy {
        { scenePerform, _ ->
            reportCounts(scenePerform)
        }
    }

    // 记录每个块的FPS个数
    private var frameCounts = LongArray(FPSRange.values().size)

    // 最后一次的时间点
    private var lastFrameTimeNanos: Long = -1

    // 开启FPS检测
    @Synchronized
    fun start() {
        // A repeated start would otherwise post a second callback chain and count every frame
        // twice.
        if (running) return
        running = true
        Choreographer.getInstance().postFrameCallback(frameCallback)
        PerformanceScheduler.addSceneListener(reportListener)
    }

    // 停止FPS检测
    @Synchronized
    fun stop() {
        running = false
        Choreographer.getInstance().removeFrameCallback(frameCallback)
        PerformanceScheduler.removeSceneListener(reportListener)
    }

    // 记录帧
    private fun recordFrame(frameTimeNanos: Long) {
        // The first frame only sets the baseline, because there is no earlier timestamp to measure
        // against.
        if (lastFrameTimeNanos > 0) {
            val diff = (frameTimeNanos - lastFrameTimeNanos)

            // Skips equal or backwards timestamps, which would divide by zero or give a negative
            // rate.
            if (diff <= 0) return

            // Integer division: a 16,666,667 ns gap gives 59 (LEVEL_5), a 20,000,000 ns gap gives
            // 50 (LEVEL_4), and any gap over one second gives 0 (LEVEL_1).
            val fps = 1000_000_000L / diff
            frameCounts[rangeFor(fps).index] += 1L
        }
        lastFrameTimeNanos = frameTimeNanos
    }

    // 输出统计的数量
    private fun reportCounts(scenePerform: String?) {
        // Swaps in a new array so frames after this scene are counted separately from the ones
        // being reported.
        val beforeCounts = frameCounts
        // 开启新的记录数组
        frameCounts = LongArray(FPSRange.values().size)
        val tagCounts = FPSRange.values().filter { beforeCounts[it.index] > 0 }.map {
            it.tag to beforeCounts[it.index]
        }.toMap()
        // A scene with no recorded frames produces no report.
        if (tagCounts.isEmpty()) return
        PerformanceReporter.reportFrameRate(scenePerform, tagCounts)
    }

    // 帧率归属到哪个区间段
    private fun rangeFor(fps: Long): FPSRange {
        return when {
            fps >= 57 -> FPSRange.LEVEL_5
            fps >= 50 -> FPSRange.LEVEL_4
            fps >= 30 -> FPSRange.LEVEL_3
            fps >= 10 -> FPSRange.LEVEL_2
            fps >= 0 -> FPSRange.LEVEL_1
            else -> FPSRange.UNDEFINED
        }
    }

}
