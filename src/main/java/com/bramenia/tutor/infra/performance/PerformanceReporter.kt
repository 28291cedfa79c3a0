/*
 * Turns each metric into JSON and sends it under a fixed path per metric. Depending on two flags,
 * both false until setPerfLogEnabled changes them, it logs the JSON to Logcat, uploads it as a
 * LogEvent, or both. The page key is included only when a scene is given.
 */
package com.bramenia.tutor.infra.performance

import android.util.Log

import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.tutor.infra.debug.LogEvent

object PerformanceReporter {
    private var debugEnabled =  false
    private var uploadEnabled = false

    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled =  enabled
    }

    fun setUploadEnabled(enabled: Boolean) {
        uploadEnabled = enabled
    }

    // 启动时间
    fun reportStartUp(data: Any) {
        // Startup has no scene, so its events never carry the page key.
        report("/performance/startUp", data, null)
    }
    // 帧率
    fun reportFrameRate(scene: String?, data: Any) {
         report("/performance/frameRate", data, scene)
    }
    // trace function
    fun reportMethodTrace(scene: String?, data: Any) {
        report("/performance/methodTrace", data, scene)
    }
    // CPU
    fun reportCpu(scene: String?, data: Any) {
        report("/performance/CPU", data, scene)
    }
    // memory
    fun reportMemory(scene: String?, data: Any) {
        report("/performance/memory", data, scene)
    }
    // network
    fun reportNetwork(scene: String?, data: Any) {
        report("/performance/network", data, scene)
    }

    private fun report(path: String, data: Any, scene: String?) {
        // Serialised once; the same string feeds both the log line and the event.
        val dataJson = GsonHelper.toJson2(data)
        if (debugEnabled) {
            Log.d(TAG, """
                path: $path
                scene: $scene
                data: $dataJson
                """.trimIndent())
        }
        if (uploadEnabled) {
            val event = LogEvent.create(path)
            // A null or empty scene leaves out the page key; for example, reportCpu(null, data)
            // sends only data and version.
            if (!scene.isNullOrEmpty()) event.put(KEY_PAGE, scene)
            event.put(KEY_DATA, dataJson)
            event.put(KEY_VERSION, VALUE_VERSION)
            event.send()
        }
    }

    /**
     * Same tag PerformanceScheduler uses, so both log under one filter.
     */
    private const val TAG = "Tutor.Performance"
    private const val VALUE_VERSION = "2"
    private const val KEY_PAGE = "page"
    private const val KEY_DATA = "data"
    private const val KEY_VERSION = "version"

}
