/*
 * Adds one optional timestamp property to the passed ActionRules; WebAppEventSchema reuses it for
 * seven optional actions.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

object TimestampEventSchema : (Validator.ActionRules) -> Unit by ({ rules: Validator.ActionRules ->
    rules.apply {
        addOptionalProperty("timestamp")
    }
})
