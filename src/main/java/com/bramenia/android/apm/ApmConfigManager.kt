/*
 * Holds the active SDK configuration in a process-wide singleton and answers feature and threshold
 * queries from it. setConfig must run first: it stores the init config, copies its remote config
 * into a separate field and marks the manager initialized. Boolean feature queries return false
 * until then. Numeric thresholds read the remote config directly and substitute a built-in default
 * whenever the remote value is zero or negative.
 */
package com.bramenia.android.apm

import android.app.Application
import android.os.Build
import java.util.Collections
import java.util.LinkedHashMap

object ApmConfigManager {
    private lateinit var config: ApmInitConfig
    private lateinit var remoteConfig: ApmRemoteConfig
    /**
     * Synchronized map that keeps insertion order; it is created eagerly, so tags can be added
     * before setConfig runs.
     */
    val tags: MutableMap<String, String> = Collections.synchronizedMap(LinkedHashMap<String, String>())
    private var initialized = false
    private val isSdk26OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /**
     * Both lateinit fields are assigned here, so application and every numeric threshold must only
     * be read after this call.
     */
    fun setConfig(config: ApmInitConfig) {
        this.config = config;
        this.remoteConfig = config.remoteConfig
        initialized = true
    }


    val application: Application
        get() = config.application

    val isEnabled: Boolean
        get() = if (initialized) config.enable else false

    val isMonitorEnabled: Boolean
        get() = if (initialized) config.monitorEnable else false

    val trackInterval: Int
        get() {
            // Non-positive values fall back to the default, e.g. a remote trackInterval of 0 or -5
            // yields 2000, while 1500 is returned unchanged.
            if (remoteConfig.trackInterval <=0){
                return 2000
            }
            return remoteConfig.trackInterval
        }

    val uploadThreshold: Int
        get() {
            if (remoteConfig.uploadThreshold <=0){
                return 30
            }
            return remoteConfig.uploadThreshold
        }

    val cpuThreshold: Int
        get() {
            if (remoteConfig.cpuThreshold <= 0) {
                return 80
            }
            return remoteConfig.cpuThreshold
        }

    val lagThreshold: Int
        get() {
            if (remoteConfig.lagThreshold <= 0) {
                return 500
            }
            return remoteConfig.lagThreshold
        }

    val lagTraceInterval: Int
        get() {
            if (remoteConfig.lagTraceInterval <= 0) {
                return 50
            }
            return remoteConfig.lagTraceInterval
        }

    val lagMaxReportTimes:Int
        get() {
            // A non-positive limit becomes Int.MAX_VALUE, so no finite cap is applied.
            if (remoteConfig.lagMaxReportTimes <=0 ){
                return Int.MAX_VALUE
            }
            return remoteConfig.lagMaxReportTimes
        }


    /**
     * Each sub-feature flag is false before setConfig and otherwise delegates to the remote
     * sub-switches, which are themselves false when absent.
     */
    val isSpeedEnabled:Boolean
        get() =if (initialized) remoteConfig.isSpeedEnable() else false

    val isSampleEnabled: Boolean
        get() = if (initialized) remoteConfig.isSampleEnable() else false

    val isOomEnabled: Boolean
        get() = if (initialized) remoteConfig.isOomEnable() else false

    val isLagEnabled: Boolean
        get() = if (initialized) remoteConfig.isLagEnable() else false

    val isHttpEnabled:Boolean
        get() =if (initialized) remoteConfig.isHttpEnable() else false

    val isSdk26OrLaterFlag : Boolean
        get() = isSdk26OrLater

}
