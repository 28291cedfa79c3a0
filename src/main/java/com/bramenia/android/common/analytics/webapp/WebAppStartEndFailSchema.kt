/*
 * Configures a Validator with the episode, page and web-app id fields, a required result checked
 * by WebAppStartEndFailResultFilter, and failReason as a common field, then attaches end and start
 * action rule sets.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

object WebAppStartEndFailSchema : (Validator) -> Unit {
    override fun invoke(validator: Validator) {
        configure(validator)
    }

    fun configure(validator: Validator) {
        // 请尽量按字母顺序排列 schema
        validator.validate("episodeId")
        validator.validate("pageId")
        validator.addRequiredCommonProperty("result", WebAppStartEndFailResultFilter)
        validator.validate("webAppId")
        validator.validate("webAppInstanceId")
        validator.validate("webAppVersion")
        validator.validateCommon("failReason")

        // validate action
        validator.addAction("end", WebAppStartEndFailEndTimestampSchema)
        // Both action schemas only require a timestamp through validateAction, so each action is
        // checked the same way.
        validator.addAction("start", WebAppStartEndFailStartTimestampSchema)
    }
}
