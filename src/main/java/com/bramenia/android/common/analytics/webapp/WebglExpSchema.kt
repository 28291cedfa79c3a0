/*
 * A schema function that registers a single name, webglExpType, through addAction on the
 * Validator.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object WebglExpSchema : (Validator) -> Unit {

    override fun invoke(validator: Validator) {
        with (validator) {
            addAction("webglExpType")
        }
    }
}
