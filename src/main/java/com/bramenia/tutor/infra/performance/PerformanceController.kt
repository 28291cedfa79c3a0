/*
 * Starts the CPU, memory and network monitors once and ties the FPS and method-trace monitors to
 * the app's foreground state. Those two stop when the app goes to the background and start again
 * when it returns. stop() detaches the foreground listeners and stops only the FPS and
 * method-trace monitors. CPU, memory and network monitors are not stopped here.
 */
package com.bramenia.tutor.infra.performance

import com.bramenia.android.common.helper.ForegroundTracker
import com.bramenia.tutor.infra.performance.monitor.CPUUsageMonitor
import com.bramenia.tutor.infra.performance.monitor.FPSMonitor
import com.bramenia.tutor.infra.performance.monitor.MemoryUsageMonitor
import com.bramenia.tutor.infra.performance.monitor.MethodTraceMonitor
import com.bramenia.tutor.infra.performance.monitor.NetworkMonitor

object PerformanceController {

    @JvmStatic
    fun start() {
        CPUUsageMonitor.start()
        MemoryUsageMonitor.start()
        NetworkMonitor.start()

        // 前后台
        ForegroundTracker.addStopListener(::onSwitchBackground)
        ForegroundTracker.addStartListener(::onSwitchForeground)

        FPSMonitor.start()
        MethodTraceMonitor.start()
    }

    @JvmStatic
    fun stop() {
        ForegroundTracker.removeStopListener(::onSwitchBackground)
        ForegroundTracker.removeStartListener(::onSwitchForeground)

        FPSMonitor.stop()
        MethodTraceMonitor.stop()
    }

    // Observe Activity Life Cycle
    private fun onSwitchBackground() {
        FPSMonitor.stop()
        MethodTraceMonitor.stop()
    }

    private fun onSwitchForeground() {
        FPSMonitor.start()
        MethodTraceMonitor.start()
    }
}
