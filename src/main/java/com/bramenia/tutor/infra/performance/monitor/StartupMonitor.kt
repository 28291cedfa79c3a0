/*
 * Collects millisecond timestamps for successive startup milestones, from app start through splash
 * to the home screen, in one shared StartupMetrics. Each mark uses the current time when no
 * timestamp is passed. markHomeShow ends the sequence by calling report, which sends the metrics
 * to PerformanceReporter only if they pass isInvalid's checks and then clears them either way.
 * Marks made after that begin a fresh round.
 */
package com.bramenia.tutor.infra.performance.monitor

import com.bramenia.android.common.data.UnProguard
import com.bramenia.tutor.infra.performance.PerformanceReporter

object StartupMonitor {

    private val metrics = StartupMetrics()

    @JvmStatic
    @JvmOverloads
    fun markAppStart(timestamp: Long? = null) {
        metrics.appStartTime = timestamp ?: System.currentTimeMillis()
    }

    @JvmStatic
    @JvmOverloads
    fun markSplashStart(timestamp: Long? = null) {
        metrics.splashStartTime = timestamp ?: System.currentTimeMillis()
    }

    @JvmStatic
    @JvmOverloads
    fun markSplashShow(timestamp: Long? = null) {
        metrics.splashShowTime = timestamp ?: System.currentTimeMillis()
    }

    @JvmStatic
    @JvmOverloads
    fun markSplashDismiss(timestamp: Long? = null) {
        metrics.splashDismissTime = timestamp ?: System.currentTimeMillis()
    }

    @JvmStatic
    @JvmOverloads
    fun markHomeStart(timestamp: Long? = null) {
        metrics.homeStartTime = timestamp ?: System.currentTimeMillis()
    }

    @JvmStatic
    @JvmOverloads
    fun markHomeShow(timestamp: Long? = null) {
        metrics.homeShowTime = timestamp ?: System.currentTimeMillis()
        report()
    }

    private fun report() {
        if (isInvalid()) {
            // Clearing here too keeps a rejected run's timestamps out of the next startup.
            metrics.reset()
            return
        }
        PerformanceReporter.reportStartUp(metrics)
        metrics.reset()
    }

    private fun isInvalid(): Boolean {
        // The run is rejected if home or splash start is unset, if splash began more than 8000 ms
        // after a recorded app start, or if, with no app start, splash began over 5000 ms after
        // home start. For example, app 1000 and splash 10000 give 9000, so the run is dropped.
        return metrics.homeStartTime == 0L ||
                metrics.splashStartTime == 0L ||
                metrics.appStartTime.let { it > 0 && metrics.splashStartTime - it > 8000 } ||
                (metrics.appStartTime == 0L && metrics.splashStartTime - metrics.homeStartTime > 5000)
    }

    private data class StartupMetrics(
            var appStartTime: Long = 0,
            var splashStartTime: Long = 0,
            var splashShowTime: Long = 0,
            var splashDismissTime: Long = 0,
            var homeStartTime: Long = 0,
            var homeShowTime: Long = 0
    ) : UnProguard {
        /**
         * Zero means "not marked", which is the value isInvalid checks for.
         */
        fun reset() {
            appStartTime = 0
            splashStartTime = 0
            splashShowTime = 0
            splashDismissTime = 0
            homeStartTime = 0
            homeShowTime = 0
        }
    }

}
