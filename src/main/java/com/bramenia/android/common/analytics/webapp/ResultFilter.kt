package com.bramenia.android.common.analytics.webapp

/**
 * Accepts only these three exact strings; null and any other value give false.
 */
object ResultFilter : (String?) -> Boolean by ({ result: String? ->
    result in listOf("cancelled", "failed", "ok")
}) {
    /** Whether [value] is one of the three result values ("ok", "cancelled", "failed"). */
    fun isResultValue(value: String?): Boolean = invoke(value)
}
