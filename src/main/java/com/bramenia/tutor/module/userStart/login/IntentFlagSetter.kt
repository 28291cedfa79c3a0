/*
 * A stateless function object that adds FLAG_ACTIVITY_FORWARD_RESULT to whatever intent it is
 * given.
 */
package com.bramenia.tutor.module.userStart.login

import android.content.Intent

internal object IntentFlagSetter : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
    }
}
