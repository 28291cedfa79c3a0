package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/**
 * Every field is optional, so an action with none of them still passes.
 */
object ResourceIdResultSchema : (Validator.ActionRules) -> Unit {

    override fun invoke(receiver: Validator.ActionRules) {
        configure(receiver)
    }

    fun configure(receiver: Validator.ActionRules) {
        // 请尽量按字母顺序排列 schema
        receiver.validateOptional("resourceId")
        // When present, "result" must be "ok", "cancelled" or "failed".
        receiver.validateOptional("result", ResourceIdResultFilter)
        receiver.validateOptional("timestamp")
    }
}
