/*
 * Applies lifecycle rules to the ActionRules it receives. invoke delegates to defineLifecycle, so
 * the object itself can be passed as the rules block.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

// Properties of an app lifecycle action: timestamp and foreground/background status.
internal object AppLifecycleSchema : (Validator.ActionRules) -> Unit {
    fun defineLifecycle(rules: Validator.ActionRules) {
        with(rules) {
            addRequiredProperty("timestamp")
            addOptionalProperty("status") {
                // The membership test is case-sensitive, so "Foreground" fails.
                it in listOf("background", "foreground")
            }
        }
    }

    override fun invoke(rules: Validator.ActionRules) {
        defineLifecycle(rules)
    }
}
