package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/**
 * Rules for an end action; only "timestamp" is checked.
 */
object ResourceEndTimestampSchema : (Validator.ActionRules) -> Unit {

    override fun invoke(receiver: Validator.ActionRules) {
        configure(receiver)
    }

    fun configure(receiver: Validator.ActionRules) {
        receiver.validateAction("timestamp")
    }
}
