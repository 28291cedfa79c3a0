/*
 * Sets up the episode event's rules on a Validator: four plain actions, a required common result
 * property, and an end action.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/**
 * Webapp episode 事件添加规则
 */
internal object EpisodeEventBuilder : (Validator) -> Unit {

    override fun invoke(validator: Validator) {
        validator.addAction("episodeId")
        // The predicate is true only for "cancelled", "failed" or "ok"; a value like "success"
        // makes it false.
        validator.addRequiredCommonProperty("result") { it in listOf("cancelled", "failed", "ok") }
        validator.addAction("webAppId")
        validator.addAction("webAppInstanceId")
        validator.addAction("webAppVersion")
        // The block passed with "end" adds the required timestamp property.
        validator.addAction("end") { addRequiredProperty("timestamp") }
    }
}
