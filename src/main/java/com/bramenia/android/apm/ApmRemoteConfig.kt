/*
 * Describes the remote-controlled configuration: a master switch, numeric thresholds with
 * defaults, and optional per-feature sub-switches.
 */
package com.bramenia.android.apm

import com.vallenix.tutor.common.model.BaseData

data class ApmRemoteConfig(
        var isApmEnable: Boolean = false,
        val subSwitches:SubSwitches?,
        val trackInterval: Int =2000,
        val uploadThreshold: Int = 30,
        val cpuThreshold: Int = 80,
        val lagThreshold: Int = 500,
        val lagTraceInterval: Int = 50,
        val lagMaxReportTimes:Int = Int.MAX_VALUE,
        val bigImageThreshold:Int = 4) : BaseData() {

    /**
     * Each sub-switch accessor returns false when subSwitches is null, so a missing block disables
     * every sub-feature.
     */
    fun isSampleEnable(): Boolean {
        return subSwitches?.isSampleEnable?:false
    }

    fun isOomEnable(): Boolean {
        return subSwitches?.isOomEnable?:false
    }

    fun isLagEnable(): Boolean {
        return subSwitches?.isLagEnable?:false
    }

    fun isBigImageEnable(): Boolean {
        return subSwitches?.isBigImageEnable?:false
    }

    fun isHttpEnable(): Boolean {
        return subSwitches?.isHttpEnable?:false
    }

    fun isSpeedEnable():Boolean{
        return subSwitches?.isSpeedEnable?:false
    }

}
