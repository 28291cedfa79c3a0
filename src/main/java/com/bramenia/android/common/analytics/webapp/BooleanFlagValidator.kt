/*
 * Checks boolean flag strings. invoke delegates to isValid, so the object can be passed as a
 * (String?) -> Boolean.
 */
package com.bramenia.android.common.analytics.webapp

// Accepts only "false" and "true".
internal object BooleanFlagValidator : (String?) -> Boolean {

    fun isValid(value: String?): Boolean {
        // Only exact matches pass, so "TRUE", "1" and null return false.
        return value in listOf("false", "true")
    }

    override fun invoke(value: String?): Boolean {
        return isValid(value)
    }
}
