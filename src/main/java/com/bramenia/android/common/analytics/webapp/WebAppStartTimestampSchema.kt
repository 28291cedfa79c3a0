package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/**
 * Rule set for the "start" action; it only checks "timestamp".
 */
object WebAppStartTimestampSchema : (Validator.ActionRules) -> Unit {
    override fun invoke(receiver: Validator.ActionRules) {
        configure(receiver)
    }

    fun configure(receiver: Validator.ActionRules) {
        receiver.validateAction("timestamp")
    }
}
