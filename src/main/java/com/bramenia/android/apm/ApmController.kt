/*
 * Starts the monitoring subsystems once, gated by the remote master switch. start registers the
 * reporting monitors and stores the config in ApmConfigManager. It then wires activity listeners
 * and the sample queue, and launches each enabled monitor. Tag calls write straight into the
 * shared tag map and do not depend on start having run.
 */
package com.bramenia.android.apm

import com.bramenia.android.apm.store.SampleQueue
import com.bramenia.android.apm.floating.FloatingOverlay
import com.bramenia.android.apm.lag.LagMonitor
import com.bramenia.android.apm.lifecycle.ActivityTracker
import com.bramenia.android.apm.callback.FlushListener
import com.bramenia.android.apm.http.OkHttpInstaller
import com.bramenia.android.apm.oom.OomMonitor
import com.bramenia.android.apm.monitor.MonitorRegistry
import com.bramenia.android.apm.report.PerformanceReporter
import com.bramenia.android.apm.sample.SampleManager
import com.bramenia.android.qoe.network.NetworkEventListenerFactory2

object ApmController {
    private lateinit var configuration: ApmInitConfig
    private var started = false
    /**
     * Forwards queue background signals to PerformanceReporter.onBackground.
     */
    private var listener = object : FlushListener {
        override fun onBackground() {
            PerformanceReporter.onBackground()
        }
    }

    fun start(configuration: ApmInitConfig) {
        // If isApmEnable is false, started stays false, so a later call with an enabled config can
        // still start.
        if (!started && configuration.remoteConfig.isApmEnable) {
            started = true
            this.configuration = configuration
            setupReporter()
            // Must precede the uploadThreshold and feature-flag reads below; before it, the flags
            // report false and the threshold getter has no remote config to read.
            ApmConfigManager.setConfig(configuration)
            ActivityTracker.addActivityListener(FloatingOverlay)
            ActivityTracker.addActivityListener(PerformanceReporter)

            SampleQueue.setThreshold(ApmConfigManager.uploadThreshold)
            SampleQueue.setListener(listener)

            if (ApmConfigManager.isSampleEnabled) {
                SampleManager.start(configuration)
            }

            if (ApmConfigManager.isLagEnabled) {
                LagMonitor.start()
            }

            if (ApmConfigManager.isOomEnabled) {
                OomMonitor.start(configuration);
            }

            if (ApmConfigManager.isHttpEnabled) {
                OkHttpInstaller.install(NetworkEventListenerFactory2())
            }
        }
    }

    private fun setupReporter() {
        // The caller-supplied monitor, when present, is registered ahead of FloatingOverlay.
        configuration.listener?.let {
            MonitorRegistry.addMonitor(it)
        }
        MonitorRegistry.addMonitor(FloatingOverlay)
    }

    fun putTag(key: String, value: String) {
        ApmConfigManager.tags.put(key, value)
    }

    fun removeTag(key: String) {
        ApmConfigManager.tags.remove(key)
    }

}
