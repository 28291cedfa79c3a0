/*
 * Registers episode timing rules on a Validator: an episodeId action, a common result property
 * limited to three values, and end and start actions that each require a timestamp.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object EpisodeTimingEvent : (Validator) -> Unit {

    fun configure(validator: Validator) {
        validator.addAction("episodeId")
        validator.addRequiredCommonProperty("result") { result -> result in listOf("ok", "cancelled", "failed") }
        validator.addAction("end") {
            addRequiredProperty("timestamp")
        }
        validator.addAction("start") {
            addRequiredProperty("timestamp")
        }
    }

    override fun invoke(validator: Validator) {
        configure(validator)
    }

}
