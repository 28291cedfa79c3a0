/*
 * Configures a Validator for an interpolation event with the shared id fields, a required result
 * checked by ResultFilter and timestampFirstInBackground as a common field, then attaches rule
 * sets for its actions.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

object InterpolationEventSchema : (Validator) -> Unit {
    override fun invoke(validator: Validator) {
        configure(validator)
    }

    fun configure(validator: Validator) {
        // 请尽量按字母顺序排列 schema
        validator.validate("episodeId")
        validator.validate("pageId")
        validator.addRequiredCommonProperty("result", ResultFilter)
        validator.validate("webAppId")
        validator.validate("webAppInstanceId")
        validator.validate("webAppVersion")
        validator.validateCommon("timestampFirstInBackground")

        // End and start are registered through addAction, while interpolation alone uses
        // addOptionalAction.
        validator.addAction("end", BackgroundEndEventSchema)
        validator.addAction("start", ForegroundEndEventSchema)
        validator.addOptionalAction("interpolation", TimestampEventSchema)
    }
}
