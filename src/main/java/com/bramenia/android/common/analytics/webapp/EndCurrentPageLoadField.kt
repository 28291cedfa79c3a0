/*
 * Gives one action an optional "result", accepted only when EndCurrentPageLoadResultFilter passes
 * it, plus an optional "timestamp".
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator.ActionRules

internal object EndCurrentPageLoadField {
    fun configure(rules: ActionRules) {
        rules.addOptionalProperty("result") { value -> EndCurrentPageLoadResultFilter.isKnownResult(value) }
        rules.addOptionalProperty("timestamp")
    }
}
