/*
 * Marks "timestamp" as required on an action's rules, and invoke lets the object itself serve as
 * an (ActionRules) -> Unit.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator.ActionRules

internal object AltTimestampFieldOne : (ActionRules) -> Unit {
    fun configure(rules: ActionRules) {
        rules.addRequiredProperty("timestamp")
    }

    override fun invoke(rules: ActionRules) = configure(rules)
}
