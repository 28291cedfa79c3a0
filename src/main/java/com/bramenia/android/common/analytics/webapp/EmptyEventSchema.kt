/*
 * A schema function whose invoke makes no calls at all on the Validator it receives.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object EmptyEventSchema : (Validator) -> Unit {

    override fun invoke(validator: Validator) {
        with (validator) {
        }
    }
}
