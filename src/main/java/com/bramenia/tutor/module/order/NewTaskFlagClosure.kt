package com.bramenia.tutor.module.order

import android.content.Intent

/**
 * Adds FLAG_ACTIVITY_NEW_TASK, so the activity is launched in a new task.
 */
internal object NewTaskFlagClosure : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
