/*
 * Applies one action rule, validateAction on timestamp, to the Validator.ActionRules it receives;
 * invoke only delegates to configure.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

object WebAppEndTimestampSchema : (Validator.ActionRules) -> Unit {
    override fun invoke(rules: Validator.ActionRules) {
        configure(rules)
    }

    fun configure(rules: Validator.ActionRules) {
        rules.validateAction("timestamp")
    }
}
