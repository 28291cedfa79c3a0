/*
 * Applies only the five identifying actions to a Validator, with no result property and no timed
 * actions. invoke delegates to defineSchema, so the object can be passed as a (Validator) -> Unit.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

// Identifying fields shared by web app events.
internal object WebAppContextSchema : (Validator) -> Unit {
    fun defineSchema(validator: Validator) {
        with(validator) {
            addAction("episodeId")
            addAction("pageId")
            addAction("webAppId")
            addAction("webAppInstanceId")
            addAction("webAppVersion")
        }
    }

    override fun invoke(validator: Validator) {
        defineSchema(validator)
    }
}
