package com.bramenia.android.common.analytics.webapp

/**
 * Accepts only the exact strings "cancelled", "failed" and "ok", so null or any other casing
 * yields false.
 */
internal object DefaultResultFilter : (String?) -> Boolean {
    fun isKnownResult(value: String?): Boolean {
        return value in listOf("cancelled", "failed", "ok")
    }

    override fun invoke(value: String?): Boolean = isKnownResult(value)
}
