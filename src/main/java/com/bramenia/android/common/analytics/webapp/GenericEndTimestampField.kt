/*
 * Adds a required timestamp property to one action's rules, as the event objects do inline for end
 * and start.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object GenericEndTimestampField : (Validator.ActionRules) -> Unit {

    fun addTimestamp(validator: Validator.ActionRules) {
        validator.addRequiredProperty("timestamp")
    }

    override fun invoke(validator: Validator.ActionRules) {
        addTimestamp(validator)
    }
}
