/*
 * Parses a push payload string as JSON and hands any passThroughMessage object to
 * PassThroughHandler. Content that cannot be parsed is logged as a parse error event and then
 * dropped.
 */
package com.bramenia.tutor.push

import android.content.Context
import com.bramenia.tutor.infra.debug.LogEvent
import org.json.JSONException
import org.json.JSONObject

class PushPayloadHandler {
    private val passThroughHandler = PassThroughHandler()

    fun handlePayload(context: Context, content: String) {
        val json = try {
            JSONObject(content)
        } catch (e: JSONException) {
            LogEvent.create("/push/payload/parseError")
                .put("exception", e)
                .send()
            return
        }
        // A payload without a passThroughMessage object is ignored.
        json.optJSONObject("passThroughMessage")?.let {
            passThroughHandler.handle(it)
        }
    }

}
