/*
 * Holds registered PerformanceMonitor instances in a set, so an equal monitor added twice is kept
 * once, and fans each dispatch out to all of them.
 */
package com.bramenia.android.apm.monitor

import com.bramenia.android.apm.callback.PerformanceMonitor

object MonitorRegistry {

    private val monitors = mutableSetOf<PerformanceMonitor>()

    fun addMonitor(monitor: PerformanceMonitor) {
        monitors.add(monitor)
    }

    /**
     * Monitors run in insertion order on the caller's thread; an exception from one skips the
     * rest.
     */
    fun dispatchSample(fps: Double, cpuRate: Double, mem: Double) {
        monitors.forEach {
            it.onSample(fps, cpuRate, mem)
        }
    }

    fun dispatchLag(page: String, index: Int, duration: Long, stacktrace: String) {
        monitors.forEach {
            it.onLag(page, index, duration, stacktrace)
        }
    }

    fun dispatchStartupCost(cost: Long) {
        monitors.forEach {
            it.onStartupCost(cost)
        }
    }

}
