/*
 * Checks whether a result string is a known value. invoke delegates to isValid, so the object can
 * be used directly as a predicate.
 */
package com.bramenia.android.common.analytics.webapp

// Accepts only the known result values.
internal object AppStateResultValidator : (String?) -> Boolean {

    fun isValid(value: String?): Boolean {
        // Null and differently cased values such as "OK" return false.
        return value in listOf("cancelled", "failed", "ok")
    }

    override fun invoke(value: String?): Boolean {
        return isValid(value)
    }
}
