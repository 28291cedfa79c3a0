/*
 * Applies an episode span layout to a Validator. It declares an episodeId action, a common result
 * property limited to three values, and end and start actions that each require a timestamp.
 * invoke delegates to defineSchema.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

// Fields of an episode event with start and end timestamps.
internal object EpisodeSpanSchema : (Validator) -> Unit {
    fun defineSchema(validator: Validator) {
        with(validator) {
            addAction("episodeId")
            // These are the same three values that AppStateResultValidator accepts.
            addRequiredCommonProperty("result") { it in listOf("cancelled", "failed", "ok") }
            addAction("end") {
                addRequiredProperty("timestamp")
            }
            addAction("start") {
                addRequiredProperty("timestamp")
            }
        }
    }

    override fun invoke(validator: Validator) {
        defineSchema(validator)
    }
}
