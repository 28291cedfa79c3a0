package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/**
 * Both fields are optional; a given "result" must still pass the filter.
 */
object ResourceTimestampOnlySchema : (Validator.ActionRules) -> Unit {
    override fun invoke(receiver: Validator.ActionRules) {
        configure(receiver)
    }

    fun configure(receiver: Validator.ActionRules) {
        // 请尽量按字母顺序排列 schema
        receiver.validateOptional("result", ResourceTimestampOnlyFilter)
        receiver.validateOptional("timestamp")
    }
}
