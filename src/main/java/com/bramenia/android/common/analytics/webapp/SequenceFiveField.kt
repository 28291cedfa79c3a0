/*
 * Adds an optional "result", valid only if SequenceFiveResultFilter accepts it, and an optional
 * "timestamp", and invoke lets the object act as an (ActionRules) -> Unit.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator.ActionRules

internal object SequenceFiveField : (ActionRules) -> Unit {
    fun configure(rules: ActionRules) {
        rules.addOptionalProperty("result") { value -> SequenceFiveResultFilter.isKnownResult(value) }
        rules.addOptionalProperty("timestamp")
    }

    override fun invoke(rules: ActionRules) = configure(rules)
}
