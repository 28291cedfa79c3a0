/*
 * Declares the callback that refreshConfigs invokes with the collected analysis keys.
 */
package com.bramenia.android.appconfig

/**
 * APP配置加载完成事件回调，根据[List<String>]值的不同，上传对应APP配置AB打点信息
 */
interface AnalysisListener {
    fun onAnalysisKeys(keys: List<String>)
}
