/*
 * Adds one optional "timestamp" property to the rules PageLoadEventSchema builds for
 * startCombinePdfLoad.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator.ActionRules

internal object StartCombinePdfLoadField {
    fun configure(rules: ActionRules) {
        rules.addOptionalProperty("timestamp")
    }
}
