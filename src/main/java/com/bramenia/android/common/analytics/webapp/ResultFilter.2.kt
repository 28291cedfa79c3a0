package com.bramenia.android.common.analytics.webapp

/**
 * Accepts only the three listed results; null or any other string yields false.
 */
object ResultFilter : (String?) -> Boolean {
    /**
     * Checks if a [String] value is a result value.
     *
     * Example:
     *
     *  * `"ok"` result.
     *  * `"cancelled"` result.
     *  * `"failed"` result.
     *
     */
    fun isResultValue(value: String?): Boolean {
        // Matching is exact and case-sensitive, so "OK" or " ok" is rejected.
        return value in ALL_RESULT_VALUES
    }

    private val ALL_RESULT_VALUES = listOf(
        "ok",
        "cancelled",
        "failed"
    )

    override fun invoke(value: String?): Boolean = isResultValue(value)
}
