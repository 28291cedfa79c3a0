/*
 * True only for "cancelled", "failed" or "ok", and null gives false.
 */
package com.bramenia.android.common.analytics.webapp

internal object EndCurrentPageLoadResultFilter {
    fun isKnownResult(value: String?): Boolean {
        return value in listOf("cancelled", "failed", "ok")
    }
}
