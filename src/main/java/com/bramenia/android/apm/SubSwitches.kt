/*
 * Per-feature enable flags, each defaulting to false, read through ApmRemoteConfig's accessors.
 */
package com.bramenia.android.apm

import com.vallenix.tutor.common.model.BaseData

data class SubSwitches(
        val isSampleEnable:Boolean = false,
        val isOomEnable:Boolean = false,
        val isLagEnable:Boolean =false,
        val isBigImageEnable:Boolean = false,
        val isHttpEnable:Boolean = false,
        val isSpeedEnable:Boolean = false)
    :BaseData(){
}
