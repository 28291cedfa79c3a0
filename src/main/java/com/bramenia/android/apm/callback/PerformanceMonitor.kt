/*
 * Receives dispatched samples, startup costs and lags; only onSample must be implemented.
 */
package com.bramenia.android.apm.callback

interface PerformanceMonitor {

    fun onSample(fps: Double, cpuRate: Double, mem: Double)

    fun onStartupCost(cost: Long) {}

    fun onLag(page: String, index: Int, duration: Long, stacktrace: String) {}

}
