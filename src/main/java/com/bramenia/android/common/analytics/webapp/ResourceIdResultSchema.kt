/*
 * Adds action rules where resourceId, result and timestamp each go through validateOptional, with
 * result also passed to a value filter.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

object ResourceIdResultSchema : (Validator.ActionRules) -> Unit {

    override fun invoke(rules: Validator.ActionRules) {
        configure(rules)
    }

    fun configure(rules: Validator.ActionRules) {
        // 请尽量按字母顺序排列 schema
        rules.validateOptional("resourceId")
        // ResourceIdResultFilter accepts only ok, cancelled or failed.
        rules.validateOptional("result", ResourceIdResultFilter)
        rules.validateOptional("timestamp")
    }
}
