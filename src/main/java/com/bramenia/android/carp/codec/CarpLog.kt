/*
 * Writes error messages to the Android log under the tag "Carp".
 */
package com.bramenia.android.carp.codec

import android.util.Log

internal object CarpLog {
    fun logError(message: String) {
        Log.e("Carp", message)
    }
}
