/*
 * Registers on a Validator the same rules as EpisodeTimingEvent: episodeId, a common result
 * property checked against three values, and end and start actions that each need a timestamp.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object EpisodeTimingEventCopy : (Validator) -> Unit {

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
