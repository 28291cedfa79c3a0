/*
 * Registers on the passed ActionRules a required timestamp and an optional status that must equal
 * "background" or "foreground".
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

object BackgroundEndEventSchema : (Validator.ActionRules) -> Unit by ({ rules: Validator.ActionRules ->
    rules.apply {
        addRequiredProperty("timestamp")
        addOptionalProperty("status") { it in listOf("background", "foreground") }
    }
})
