/*
 * Applies the identifying actions and a result limited to three values to a Validator, then adds
 * failReason as an optional action. Unlike the span and result layouts, it declares no end
 * timestamp. invoke delegates to defineSchema.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

// Fields of a web app event that may carry a failure reason.
internal object WebAppFailureSchema : (Validator) -> Unit {
    fun defineSchema(validator: Validator) {
        with(validator) {
            addAction("episodeId")
            addAction("pageId")
            addRequiredCommonProperty("result") { it in listOf("cancelled", "failed", "ok") }
            addAction("webAppId")
            addAction("webAppInstanceId")
            addAction("webAppVersion")
            // This is the only call to addOptionalAction among these schemas.
            addOptionalAction("failReason")
        }
    }

    override fun invoke(validator: Validator) {
        defineSchema(validator)
    }
}
