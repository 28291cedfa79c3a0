/*
 * Takes a Validator and makes no calls on it, leaving it unchanged.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object NoOpEventConfigurator : (Validator) -> Unit {
    override fun invoke(validator: Validator) {}
}
