/*
 * Sends Carp stat entries for one API call under the path /action/<pageName>/<actionName>. logCall
 * marks the request, and logSuccess or logFailure reports its outcome. Each method builds a
 * CommonLog only to collect extras, then passes them to a StatEntry on the same path. The class
 * holds no state, so call order and repeats are not checked.
 */
package com.bramenia.tutor.infra.pagelog

import com.bramenia.android.carp.CarpManager
import com.bramenia.android.carp.StatEntry
import com.bramenia.android.common.log.CommonLog
import com.bramenia.tutor.infra.api.base.NetApiException

/**
 * API Carp 日志记录器，统一管理 API 调用的 Carp 打点。
 */
class ApiLogger(pageName: String, actionName: String) {

    private val path = "/action/$pageName/$actionName"

    fun logCall() {
        val log = CommonLog.Builder(path)
                .putExtra("actionType", "api")
                .build()
        CarpManager.printState(StatEntry.StatEntryBuilder(path).build(log.extras))
    }

    fun logFailure(e: NetApiException?) {
        val log = CommonLog.Builder(path)
                .putExtra("actionType", "api")
                .apply {
                    putExtra("actionStatus", "failure")
                    // A missing network is reported before the exception code is looked at. A null
                    // exception gives "other" when online, and its message falls back to an empty
                    // string.
                    putExtra("errorType", NetErrorClassifier.classifyError(e))
                    putExtra("errorMessage", e?.let { NetErrorClassifier.getErrorMessage(it) } ?: "")
                }
                .build()
        CarpManager.printState(StatEntry.StatEntryBuilder(path).build(log.extras))
    }

    fun logSuccess() {
        val log = CommonLog.Builder(path)
                .putExtra("actionType", "api")
                .apply {
                    putExtra("actionStatus", "success")
                }
                .build()
        CarpManager.printState(StatEntry.StatEntryBuilder(path).build(log.extras))
    }
}
