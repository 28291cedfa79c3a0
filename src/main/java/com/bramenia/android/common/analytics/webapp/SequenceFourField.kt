/*
 * Gives an action's rules an optional "result" checked by SequenceFourResultFilter and an optional
 * "timestamp", and invoke forwards to configure for function-style use.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator.ActionRules

internal object SequenceFourField : (ActionRules) -> Unit {
    fun configure(rules: ActionRules) {
        rules.addOptionalProperty("result") { value -> SequenceFourResultFilter.isKnownResult(value) }
        rules.addOptionalProperty("timestamp")
    }

    override fun invoke(rules: ActionRules) = configure(rules)
}
