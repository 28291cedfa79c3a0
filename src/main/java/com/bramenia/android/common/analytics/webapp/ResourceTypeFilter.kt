package com.bramenia.android.common.analytics.webapp

/**
 * Only "webapp" and "pdf" pass; null, other types and other casing fail.
 */
object ResourceTypeFilter : (String?) -> Boolean {
    /**
     * Checks if a String value is a known resourceType.
     */
    fun isKnownResourceType(value: String?): Boolean {
        return value in ALL_KNOWN_RESOURCETYPES
    }

    private val ALL_KNOWN_RESOURCETYPES = listOf(
        "webapp",
        "pdf"
    )

    override fun invoke(value: String?): Boolean = isKnownResourceType(value)
}
