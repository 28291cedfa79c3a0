/*
 * Dispatches a pass-through message by its type field; only uploadOfflineLog does anything,
 * starting an offline log upload, and other or missing types are ignored.
 */
package com.bramenia.tutor.push

import com.bramenia.tutor.helper.offlinelog.OfflineLogUploader
import org.json.JSONObject

/**
 * 处理透传消息内容
 */
internal class PassThroughHandler {
    fun handle(json: JSONObject) {
        when (json.optString("type", null)) {
            "uploadOfflineLog" -> uploadOfflineLog()
        }
    }

    private fun uploadOfflineLog() {
        OfflineLogUploader.start()
    }
}
