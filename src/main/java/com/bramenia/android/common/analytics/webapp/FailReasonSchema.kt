/*
 * Sets up a Validator with the episode, page and web-app id fields, a required result checked by
 * FailReasonResultFilter, and failReason as a common field.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

object FailReasonSchema : (Validator) -> Unit {
    override fun invoke(validator: Validator) {
        configure(validator)
    }

    fun configure(validator: Validator) {
        // 请尽量按字母顺序排列 schema
        validator.validate("episodeId")
        validator.validate("pageId")
        // FailReasonResultFilter accepts only ok, cancelled or failed, so a null result is
        // rejected.
        validator.addRequiredCommonProperty("result", FailReasonResultFilter)
        validator.validate("webAppId")
        validator.validate("webAppInstanceId")
        validator.validate("webAppVersion")
        validator.validateCommon("failReason")
    }
}
