/*
 * Tests whether a result is exactly "ok", "cancelled" or "failed"; null or "OK" returns false.
 */
package com.bramenia.android.common.analytics.webapp

internal object GenericResultStatusCheck : (String?) -> Boolean {

    fun isValidResult(result: String?): Boolean {
        return result in listOf("ok", "cancelled", "failed")
    }

    override fun invoke(result: String?): Boolean = isValidResult(result)
}
