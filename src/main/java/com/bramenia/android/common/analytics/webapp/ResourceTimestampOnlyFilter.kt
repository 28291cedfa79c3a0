package com.bramenia.android.common.analytics.webapp

/**
 * Null or any unlisted string gives false; matching is exact.
 */
object ResourceTimestampOnlyFilter : (String?) -> Boolean {
    /**
     * Checks if a String value is a known status.
     */
    fun isKnownStatus(value: String?): Boolean {
        return value in ALL_KNOWN_STATUSES
    }

    private val ALL_KNOWN_STATUSES = listOf(
        "ok",
        "cancelled",
        "failed"
    )

    override fun invoke(value: String?): Boolean = isKnownStatus(value)
}
