/*
 * Applies a page-level result layout to a Validator. It declares the episode, page and web app
 * identifying actions, a result limited to three values, and an end action whose timestamp is
 * required. invoke delegates to defineSchema.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

// Fields of a page level web app result event.
internal object PageWebAppResultSchema : (Validator) -> Unit {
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
        }
    }

    override fun invoke(validator: Validator) {
        defineSchema(validator)
    }
}
