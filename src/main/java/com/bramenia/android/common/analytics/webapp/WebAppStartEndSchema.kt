/*
 * Configures a Validator with the shared id fields, a required result limited by
 * WebAppStartEndResultFilter, failReason as a common field, and end and start actions.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

object WebAppStartEndSchema : (Validator) -> Unit {
    override fun invoke(validator: Validator) {
        configure(validator)
    }

    fun configure(validator: Validator) {
        validator.validate("episodeId")
        validator.validate("pageId")
        // The filter passes only ok, cancelled or failed, so a null result fails.
        validator.addRequiredCommonProperty("result", WebAppStartEndResultFilter)
        validator.validate("webAppId")
        validator.validate("webAppInstanceId")
        validator.validate("webAppVersion")
        validator.validateCommon("failReason")
        // Each action schema adds one validateAction rule for timestamp.
        validator.addAction("end", WebAppEndTimestampSchema)
        validator.addAction("start", WebAppStartTimestampSchema)
    }
}
