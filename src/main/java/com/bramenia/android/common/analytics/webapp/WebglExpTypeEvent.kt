/*
 * Registers on a Validator one action, webglExpType, with no result property, timestamps or
 * optional fields.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object WebglExpTypeEvent : (Validator) -> Unit {

    fun configure(validator: Validator) {
        validator.addAction("webglExpType")
    }

    override fun invoke(validator: Validator) {
        configure(validator)
    }

}
