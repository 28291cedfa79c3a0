/*
 * Applies a single optional timestamp property to the ActionRules it receives. invoke delegates to
 * defineTimestamp.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

// Action whose timestamp property is optional.
internal object LifecycleTimestampSchema : (Validator.ActionRules) -> Unit {
    fun defineTimestamp(rules: Validator.ActionRules) {
        with(rules) {
            // No predicate is given here, unlike status in AppLifecycleSchema.
            addOptionalProperty("timestamp")
        }
    }

    override fun invoke(rules: Validator.ActionRules) {
        defineTimestamp(rules)
    }
}
