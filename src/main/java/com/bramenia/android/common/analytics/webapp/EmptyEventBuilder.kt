/*
 * Invoking this builder makes no calls on the Validator, so the event gets no properties.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/**
 * 不带任何属性的固定属性事件
 */
internal object EmptyEventBuilder : (Validator) -> Unit {

    override fun invoke(validator: Validator) {
    }
}
