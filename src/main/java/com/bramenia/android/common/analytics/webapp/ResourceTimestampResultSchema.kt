/*
 * Adds two optional action rules, result and timestamp, to the given Validator.ActionRules, with
 * result values restricted by ResourceTimestampResultFilter to ok, cancelled or failed.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

object ResourceTimestampResultSchema : (Validator.ActionRules) -> Unit {
    override fun invoke(rules: Validator.ActionRules) {
        configure(rules)
    }

    fun configure(rules: Validator.ActionRules) {
        // 请尽量按字母顺序排列 schema
        rules.validateOptional("result", ResourceTimestampResultFilter)
        rules.validateOptional("timestamp")
    }
}
