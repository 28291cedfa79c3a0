/*
 * Invoking this rule set makes no calls on the given Validator, so it adds nothing.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/**
 * 不添加任何规则
 */
internal object BlankEventBuilder : (Validator) -> Unit {

    override fun invoke(validator: Validator) {
    }
}
