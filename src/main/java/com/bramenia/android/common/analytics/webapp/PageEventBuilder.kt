/*
 * Sets up the page event's rules on a Validator, the only one here adding optional actions and
 * both start and end actions.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/**
 * Webapp page 事件添加规则
 */
internal object PageEventBuilder : (Validator) -> Unit {

    override fun invoke(validator: Validator) {
        validator.addAction("category")
        validator.addAction("episodeId")
        // The result predicate accepts only the three listed strings.
        validator.addRequiredCommonProperty("result") { it in listOf("cancelled", "failed", "ok") }
        validator.addAction("webAppId")
        validator.addAction("webAppInstanceId")
        validator.addAction("webAppPage")
        validator.addAction("webAppVersion")
        // These three go through addOptionalAction rather than addAction, unlike every other
        // action in this builder.
        validator.addOptionalAction("cancelReason")
        validator.addOptionalAction("failReason")
        validator.addOptionalAction("scene")
        validator.addAction("end") { addRequiredProperty("timestamp") }
        // Both start and end add a required timestamp inside their blocks.
        validator.addAction("start") { addRequiredProperty("timestamp") }
    }
}
