package com.bramenia.tutor.module.order

import android.content.Intent

/**
 * Adds FLAG_ACTIVITY_FORWARD_RESULT, so the launched activity's result goes back to the caller's
 * own caller.
 */
internal object NewTaskFlagClosure : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
    }
}
