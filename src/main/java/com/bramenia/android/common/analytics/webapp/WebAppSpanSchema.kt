/*
 * Applies a timed web app layout to a Validator. It declares the identifying actions, a result
 * limited to three values, and both end and start actions, each with its own required timestamp.
 * It adds the start action to WebAppResultSchema's calls. invoke delegates to defineSchema.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

// Fields of a web app event with start and end timestamps.
internal object WebAppSpanSchema : (Validator) -> Unit {
    fun defineSchema(validator: Validator) {
        with(validator) {
            addAction("episodeId")
            addAction("pageId")
            addRequiredCommonProperty("result") { it in listOf("cancelled", "failed", "ok") }
            addAction("webAppId")
            addAction("webAppInstanceId")
            addAction("webAppVersion")
            addAction("end") {
                addRequiredProperty("timestamp")
            }
            // The timestamp is declared again here rather than shared with the end block.
            addAction("start") {
                addRequiredProperty("timestamp")
            }
        }
    }

    override fun invoke(validator: Validator) {
        defineSchema(validator)
    }
}
