package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/**
 * Rule set for the "end" action; it only checks "timestamp".
 */
object WebAppEndTimestampSchema : (Validator.ActionRules) -> Unit {
    override fun invoke(receiver: Validator.ActionRules) {
        configure(receiver)
    }

    fun configure(receiver: Validator.ActionRules) {
        receiver.validateAction("timestamp")
    }
}
