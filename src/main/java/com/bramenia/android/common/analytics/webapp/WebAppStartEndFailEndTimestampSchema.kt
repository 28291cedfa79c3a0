package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/**
 * Rules for the "end" action; only "timestamp" is checked.
 */
object WebAppStartEndFailEndTimestampSchema : (Validator.ActionRules) -> Unit {
    override fun invoke(receiver: Validator.ActionRules) {
        configure(receiver)
    }

    fun configure(receiver: Validator.ActionRules) {
        receiver.validateAction("timestamp")
    }
}
