/*
 * Accumulates per-request network outcomes into one shared NetworkMetrics batch and hands that
 * batch to PerformanceReporter each time the scheduler reports a scene, tagged with the scene
 * name. record sends a failure to the exception counters, or a response to the status-class
 * counters and a running duration sum. flushMetrics turns that sum into a mean and swaps in a
 * fresh batch. Recording and flushing are synchronized on the object, so they never interleave. No
 * flush happens until start has registered the listener.
 */
package com.bramenia.tutor.infra.performance.monitor

import com.bramenia.android.common.data.UnProguard
import com.bramenia.android.common.util.AssertHelper
import com.bramenia.tutor.infra.performance.PerformanceReporter
import com.bramenia.tutor.infra.performance.PerformanceScheduler
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object NetworkMonitor {

    private var metrics = NetworkMetrics()
    /**
     * Only responses increment this, so failed requests never affect the mean duration.
     */
    private var sampleCount = 0
    private var totalDuration = 0f

    /**
     * Flushes the collected metrics whenever the scheduler reports a scene.
     */
    fun start() {
        PerformanceScheduler.addSceneListener { sceneName, _ ->
            flushMetrics(sceneName)
        }
    }

    /**
     * 记录请求成功／失败
     */
    @Synchronized
    fun record(exception: Exception?, code: Int, duration: Float) {
        when {
            exception != null -> recordException(exception)
            // A zero code with a positive duration still counts as a timed response, and a nonzero
            // code with zero duration adds 0 to the mean.
            code != 0 || duration > 0f -> recordResponse(code, duration)
            else -> AssertHelper.assertTrue(false, "Invalid network performance data")
        }
    }

    @Synchronized
    private fun recordException(exception: Exception) {
        metrics.requestCount++
        when (exception) {
            is UnknownHostException -> metrics.dnsException++
            is SocketTimeoutException -> metrics.timeoutException++
            else -> metrics.otherException++
        }
    }

    @Synchronized
    private fun recordResponse(code: Int, duration: Float) {
        metrics.requestCount++
        sampleCount++
        totalDuration += duration
        // Bounds are tested from highest down, so 404 fails >=500 and lands in _4xxCount. Codes
        // below 200 count as requests but fall into no bucket.
        when {
            code >= 500 -> metrics._5xxCount++
            code >= 400 -> metrics._4xxCount++
            code >= 300 -> metrics._3xxCount++
            code >= 200 -> metrics._2xxCount++
        }
    }

    @Synchronized
    private fun flushMetrics(sceneName: String?) {
        if (metrics.requestCount == 0) return
        if (sampleCount > 0) {
            // For example, durations 100 and 300 give 400 / 2 = 200. A batch with only exceptions
            // keeps meanDuration null.
            metrics.meanDuration = totalDuration / sampleCount
        }
        PerformanceReporter.reportNetwork(sceneName, metrics)
        // Later records go into the new object, not the one just reported.
        metrics = NetworkMetrics()
        totalDuration = 0f
        sampleCount = 0
    }

    private data class NetworkMetrics(
            var requestCount: Int = 0,
            var _2xxCount: Int = 0,
            var _3xxCount: Int = 0,
            var _4xxCount: Int = 0,
            var _5xxCount: Int = 0,
            var timeoutException: Int = 0,
            var dnsException: Int = 0,
            var otherException: Int = 0,
            var meanDuration: Float? = null
    ) : UnProguard

}
