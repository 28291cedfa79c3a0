/*
 * Predicate that accepts a value only when it equals "ok", "failed" or "cancelled"; INSTANCE
 * provides one shared object.
 */
package com.bramenia.android.common.analytics.webapp

internal class B2BClosure : (String?) -> Boolean {
    override fun invoke(value: String?): Boolean {
        val validValues = listOf("ok", "failed", "cancelled")
        return value in validValues
    }

    companion object {

        public val INSTANCE = B2BClosure()
    }
}
