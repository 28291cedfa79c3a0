/*
 * Sends start and end tracking events for one bundle's extraction, linked by a shared session id.
 */
package com.vallenix.tutor.live.unzip

import com.bramenia.android.common.events.EventReporter
import com.bramenia.android.common.util.TimeUtils
import java.util.LinkedHashMap
import java.util.UUID

/**
 * 记录解压 WebApp 资源的事件
 */
internal class WebAppUnzipReporter {

    private var sessionId = ""

    /**
     * This must come first, since it sets the session id that the end event reuses.
     */
    fun reportStart(resourceId: String, zipSize: String) {
        sessionId = UUID.randomUUID().toString()
        sendEvent("start", mutableMapOf("resourceId" to resourceId, "size" to zipSize))
    }

    fun reportSuccess() {
        sendEvent("end", result = "ok")
    }

    fun reportFailure() {
        sendEvent("end", result = "failed")
    }

    /**
     * The result and extras go into data, and the timestamp is sent in a separate map.
     */
    private fun sendEvent(purpose: String, extras: Map<String, String>? = null, result: String? = null) {
        val data = LinkedHashMap<String, String>()
        if (result != null) {
            data["result"] = result
        }
        if (extras != null) {
            data.putAll(extras)
        }
        val extdata = mutableMapOf("timestamp" to TimeUtils.currentTimeMillis().toString())

        EventReporter.track("/event/resource/webAppBundle/unzip", purpose, sessionId, data, extdata)
    }
}
