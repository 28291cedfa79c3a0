package com.bramenia.android.common.analytics.webapp

/**
 * Returns false for null and for anything outside the three listed statuses.
 */
object WebAppStartEndResultFilter : (String?) -> Boolean {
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
