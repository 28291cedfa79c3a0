/*
 * Bundles the application, local switches, an optional monitor callback and the remote
 * configuration.
 */
package com.bramenia.android.apm

import android.app.Application
import com.bramenia.android.apm.callback.PerformanceMonitor

class ApmInitConfig(
        val application: Application,
        val enable: Boolean,
        val listener: PerformanceMonitor?,
        val monitorEnable: Boolean,
        val remoteConfig: ApmRemoteConfig
)
