/*
 * A schema function that, when invoked with a Validator, registers the frame-rate and web app
 * names through addAction, a checked result common property, and an end action carrying a
 * timestamp property.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object FpsEventSchema : (Validator) -> Unit {

    override fun invoke(validator: Validator) {
        with (validator) {
            addAction("episodeId")
            addAction("realtimeAvgFPS")
            addAction("realtimeFPS")
            addAction("realtimeMaxFPS")
            addAction("realtimeMinFPS")

            // The predicate passes only an exact, case-sensitive match of cancelled, failed or ok,
            // so "OK" or "Failed" would not pass.
            addRequiredCommonProperty("result") {
                listOf<String>("cancelled", "failed", "ok").contains(it)
            }

            addAction("smoothAvgFPS")
            addAction("smoothFPS")
            addAction("smoothMaxFPS")
            addAction("smoothMinFPS")
            addAction("totalDroppedFrames")
            addAction("totalFrames")
            addAction("webAppId")
            addAction("webAppInstanceId")
            addAction("webAppVersion")
            // The block given with end calls addRequiredProperty for timestamp inside that action.
            addAction("end") {
                addRequiredProperty("timestamp")
            }

        }
    }
}
