/*
 * Registers the same rules as BackgroundEndEventSchema: a required timestamp and an optional
 * status of exactly "background" or "foreground".
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

object ForegroundEndEventSchema : (Validator.ActionRules) -> Unit by ({ rules: Validator.ActionRules ->
    rules.apply {
        addRequiredProperty("timestamp")
        addOptionalProperty("status") { it in listOf("background", "foreground") }
    }
})
