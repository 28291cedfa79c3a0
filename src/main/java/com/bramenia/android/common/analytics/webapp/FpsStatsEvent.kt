/*
 * Registers frame-rate statistics rules on a Validator: actions for the episode, page and web app
 * identifiers, realtime and smooth FPS figures and frame totals, a common result property, and an
 * end action that requires a timestamp.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object FpsStatsEvent : (Validator) -> Unit {

    fun configure(validator: Validator) {
        validator.addAction("episodeId")
        validator.addAction("pageId")
        validator.addAction("realtimeAvgFPS")
        validator.addAction("realtimeFPS")
        validator.addAction("realtimeMaxFPS")
        validator.addAction("realtimeMinFPS")
        // The predicate is an exact, case-sensitive membership test, so "ok" passes while "OK" or
        // "done" fail.
        validator.addRequiredCommonProperty("result") { result -> result in listOf("ok", "cancelled", "failed") }
        validator.addAction("smoothAvgFPS")
        validator.addAction("smoothFPS")
        validator.addAction("smoothMaxFPS")
        validator.addAction("smoothMinFPS")
        validator.addAction("totalDroppedFrames")
        validator.addAction("totalFrames")
        validator.addAction("webAppId")
        validator.addAction("webAppInstanceId")
        validator.addAction("webAppVersion")
        validator.addAction("end") {
            addRequiredProperty("timestamp")
        }
    }

    override fun invoke(validator: Validator) {
        configure(validator)
    }

}
