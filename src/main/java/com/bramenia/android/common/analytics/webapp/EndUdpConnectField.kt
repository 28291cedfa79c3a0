/*
 * Has the same shape as EndTcpConnectField: an optional "result" gated by
 * EndUdpConnectResultFilter and an optional "timestamp" on one action.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator.ActionRules

internal object EndUdpConnectField {
    fun configure(rules: ActionRules) {
        rules.addOptionalProperty("result") { value -> EndUdpConnectResultFilter.isKnownResult(value) }
        rules.addOptionalProperty("timestamp")
    }
}
