/*
 * Sends the log module's internal error reports to logcat under one tag, and drops them while the
 * shared enabled flag is off.
 */
package com.bramenia.android.common.log.util

import android.util.Log

/**
 * The log module's own debug logger: reports problems inside the log pipeline to logcat. It is
 * switched on by CommonLogManager.init for non-release builds and stays silent otherwise.
 */
internal object CommonLogger {
    private const val TAG = "CommonLog"

    /**
     * Volatile, so a value set on one thread is seen by logError calls on other threads.
     */
    @Volatile
    var enabled: Boolean = false

    fun logError(message: String) {
        if (enabled) {
            Log.e(TAG, message)
        }
    }
}
