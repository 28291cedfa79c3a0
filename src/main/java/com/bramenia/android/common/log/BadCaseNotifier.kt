/*
 * Callback for reporting bad cases, optionally with detail or a timestamp.
 */
package com.bramenia.android.common.log

interface BadCaseNotifier {
    fun onBadCase()
    fun onBadCaseDetail(detailInfo: String)
    fun onBadCaseAt(timestamp: Long)
}
