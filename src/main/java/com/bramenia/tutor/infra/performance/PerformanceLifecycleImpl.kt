/*
 * Implements PerformanceService by forwarding to the scheduler, controller, startup monitor,
 * network monitor and reporter. start, scene switches and startup marks act only when the remote
 * flag is on. stop, trackNetwork and setPerfLogEnabled run whatever the flag.
 */
package com.bramenia.tutor.infra.performance

import com.bramenia.android.appconfig.AppConfigManager
import com.bramenia.android.mediator.infra.performance.PerformanceService
import com.bramenia.tutor.infra.performance.monitor.NetworkMonitor
import com.bramenia.tutor.infra.performance.monitor.StartupMonitor

class PerformanceLifecycleImpl : PerformanceService {

    /**
     * Read once when the instance is built, with false as the default, so a later config change
     * does not affect this object.
     */
    private val enabled: Boolean = AppConfigManager.getValue("app.grey.tracePerformance", false)

    override fun start() {
        if (enabled) {
            PerformanceScheduler.start()
            PerformanceController.start()
        }
    }

    /**
     * Not gated on enabled, so stop reaches the controller and scheduler even if start did
     * nothing.
     */
    override fun stop() {
        PerformanceController.stop()
        PerformanceScheduler.stop()
    }

    override fun switchScene(scene: String) {
        if (enabled)
            PerformanceScheduler.switchScene(scene)
    }

    override fun markAppStartTime(createTime: Long?) {
        if (enabled)
            StartupMonitor.markAppStart(createTime)
    }

    override fun markAppStart() {
        if (enabled)
            StartupMonitor.markAppStart()
    }

    override fun markSplashStart() {
        if (enabled)
            StartupMonitor.markSplashStart()
    }

    override fun markSplashShow() {
        if (enabled)
            StartupMonitor.markSplashShow()
    }

    override fun markSplashDismiss() {
        if (enabled)
            StartupMonitor.markSplashDismiss()

    }

    override fun markHomeStart() {
        if (enabled)
            StartupMonitor.markHomeStart()
    }

    /**
     * Recorded whatever the flag; TimingInterceptor calls this only in test mode.
     */
    override fun trackNetwork(error: Exception?, httpStatusCode: Int, requestTimeMillis: Float) {
        NetworkMonitor.record(error, httpStatusCode, requestTimeMillis)
    }

    /**
     * The two switches are independent: logging to Logcat and uploading can each be on without the
     * other.
     */
    override fun setPerfLogEnabled(showPerfLog: Boolean, reportPerfLog: Boolean) {
        PerformanceReporter.setDebugEnabled(showPerfLog)
        PerformanceReporter.setUploadEnabled(reportPerfLog)
    }

}
