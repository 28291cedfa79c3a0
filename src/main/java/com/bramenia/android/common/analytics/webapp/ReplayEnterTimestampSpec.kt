/*
 * Registers the same single required timestamp rule as ReplayEnterTimestampOnlySpec, through its
 * own class and shared INSTANCE.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal class ReplayEnterTimestampSpec : (Validator.ActionRules) -> Unit {
    override fun invoke(rules: Validator.ActionRules) {
        with(rules) {
            addRequiredProperty(name = "timestamp")
        }
    }

    companion object {

        public val INSTANCE = ReplayEnterTimestampSpec()
    }
}
