/*
 * Times each main-looper message using the lines the looper prints before and after dispatch, and
 * samples the main thread's stack in the meantime. A start line clears old samples and schedules
 * sampleRunnable on the sample handler, which re-posts itself every interval while running is
 * true. An end line cancels sampling. If the message took at least the lag threshold and samples
 * exist, a copy of them goes to the callback.
 */
package com.bramenia.android.apm.lag

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Printer
import com.bramenia.android.apm.ApmConfigManager
import java.util.ArrayList
import java.util.Collections

/**
 * 卡顿监听
 */
class LagPrinter(
    private val lagCallback: LagCallback,
    private val sampleHandler: Handler
) :
    Printer {

    private val stackSamplerThreshold = ApmConfigManager.lagThreshold
    @Volatile
    private var running: Boolean = false
    private var startTime: Long = 0

    // 堆栈采样列表
    private val stackTraceList = Collections.synchronizedList(mutableListOf<Array<StackTraceElement>>())
    private val sampleIntervalMs = ApmConfigManager.lagTraceInterval

    override fun println(x: String) {
        // Once the report quota is used up, messages are no longer timed or sampled.
        if (LagMonitor.getRemainingReports() <= 0) {
            return
        }
        // Looper dispatch lines start with '>' and finish lines with '<'.
        running = x[0] == '>'
        if (running) {
            startTime = SystemClock.elapsedRealtime()
            
            // 清理之前的堆栈列表
            stackTraceList.clear()
            
            // 开始堆栈采样
            sampleHandler.postDelayed(sampleRunnable, sampleIntervalMs.toLong())
        } else {
            sampleHandler.removeCallbacks(sampleRunnable)
            
            val duration = SystemClock.elapsedRealtime() - startTime
            // With a 100 ms interval, a 350 ms message yields about three samples, and with a 300
            // ms threshold they are reported.
            if (duration >= stackSamplerThreshold) {
                // 检测到卡顿，收集所有堆栈信息
                if (stackTraceList.isNotEmpty()) {
                    // The copy is needed because the shared list is cleared right after and reused
                    // for the next message.
                    val stackTracesCopy = ArrayList(stackTraceList)
                    lagCallback.onLagDetected(duration, stackTracesCopy)
                    // 上报后清理列表
                    stackTraceList.clear()
                }
            }
        }
    }

    // 堆栈采样Runnable
    private val sampleRunnable = object : Runnable {
        override fun run() {
            if (!running) return

            // 采样当前主线程堆栈
            val currentStack = mainThread.stackTrace
            if (currentStack.isNotEmpty()) {
                stackTraceList.add(currentStack)
            }
            if(running) {
                sampleHandler.postDelayed(this, sampleIntervalMs.toLong())
            }
        }
    }

    companion object {
    }

    /**
     * Captured at construction and read from the sample thread, not the main thread.
     */
    private val mainThread = Looper.getMainLooper().thread


    interface LagCallback {
        fun onLagDetected(durationMs: Long, stackTraces: List<Array<StackTraceElement>>)
    }
}
