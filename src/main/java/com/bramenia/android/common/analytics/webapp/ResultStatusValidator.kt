/*
 * A predicate that is true only for cancelled, failed or ok; null yields false.
 */
package com.bramenia.android.common.analytics.webapp

internal object ResultStatusValidator : (String?) -> Boolean {

    override fun invoke(status: String?): Boolean {
        return listOf<String>("cancelled", "failed", "ok").contains(status)
    }
}
