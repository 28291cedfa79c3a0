/*
 * Rule callback adding an optional timestamp property to the startSpeakingEvaluator action's
 * rules.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

object StartSpeakingEvaluatorEvent {
    fun addTimestamp(builder: Validator.ActionRules) {
        builder.addOptionalProperty("timestamp")
    }
}
