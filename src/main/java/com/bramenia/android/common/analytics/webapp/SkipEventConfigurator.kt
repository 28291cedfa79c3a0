/*
 * Takes a Validator and does nothing, so no actions get registered.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object SkipEventConfigurator : (Validator) -> Unit {
    override fun invoke(validator: Validator) {}
}
