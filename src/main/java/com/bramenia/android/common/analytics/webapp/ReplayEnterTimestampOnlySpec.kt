/*
 * Function of type (Validator.ActionRules) -> Unit that registers timestamp as the only required
 * property; INSTANCE provides one shared object.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal class ReplayEnterTimestampOnlySpec : (Validator.ActionRules) -> Unit {
    override fun invoke(rules: Validator.ActionRules) {
        with(rules) {
            addRequiredProperty(name = "timestamp")
        }
    }

    companion object {

        public val INSTANCE = ReplayEnterTimestampOnlySpec()
    }
}
