/*
 * Applies the FPS report layout to a Validator inside one with block. It declares identifying
 * actions, a restricted result, realtime and smooth frame-rate actions, frame counts, and an end
 * action that needs a timestamp. invoke delegates to defineSchema, so the object can be passed as
 * a (Validator) -> Unit.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

// Fields of the web app FPS report event.
internal object FpsSchema : (Validator) -> Unit {
    fun defineSchema(validator: Validator) {
        with(validator) {
            addAction("episodeId")
            addAction("pageId")
            addAction("realtimeAvgFPS")
            addAction("realtimeFPS")
            addAction("realtimeMaxFPS")
            addAction("realtimeMinFPS")
            // The predicate receives the property's value, and any value outside the three listed
            // fails, for example "paused".
            addRequiredCommonProperty("result") { it in listOf("cancelled", "failed", "ok") }
            addAction("smoothAvgFPS")
            addAction("smoothFPS")
            addAction("smoothMaxFPS")
            addAction("smoothMinFPS")
            addAction("totalDroppedFrames")
            addAction("totalFrames")
            addAction("webAppId")
            addAction("webAppInstanceId")
            addAction("webAppVersion")
            addAction("end") {
                addRequiredProperty("timestamp")
            }
        }
    }

    override fun invoke(validator: Validator) {
        defineSchema(validator)
    }
}
