/*
 * Tracks one upload as a start event, then an end event, both sharing the random session id that
 * start sets. Call start first, or the end events go out with an empty id.
 */
package com.vallenix.tutor.live.log

import com.bramenia.android.common.events.QoeReporter.EventReporter
import java.util.UUID

class OssQoeLogger {

    private var sessionId: String = ""

    enum class OssUploadLogType(val type :String) {
        API("api"),
        SDK("sdk")
    }


    fun start(type: String) {
        this.sessionId = UUID.randomUUID().toString()
        report("start", null, type)
    }

    fun fail() {
        report("end", "failed", "")
    }

    fun succeed() {
        report("end", "ok", "")
    }

    private fun report(step: String, status: String?, type:String) {
        val metric = mutableMapOf<String, String>()
        // The start event passes a null status, so it has no "result" key.
        status?.let {
            metric.put("result", it)
        }
        // End events pass "", so only the start event carries "interface".
        if(type.isNotEmpty()){
            metric.put("interface", type)
        }

        val optional = mutableMapOf<String, String>("timestamp" to (System.currentTimeMillis()).toString())
        EventReporter.track("/event/resource/oss/upload", step, sessionId, metric, optional)
    }
}
