/*
 * Adds only an optional "timestamp" to an action's rules, and invoke delegates so the object can
 * be passed as a function.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator.ActionRules

internal object SequenceSixField : (ActionRules) -> Unit {
    fun configure(rules: ActionRules) {
        rules.addOptionalProperty("timestamp")
    }

    override fun invoke(rules: ActionRules) = configure(rules)
}
