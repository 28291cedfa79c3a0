/*
 * Reports a page's view event to Carp under /action/<pageName>/view, plus at most one result per
 * view. logView restarts the timer and clears the reported flag. The first logSuccess, logFailure
 * or logFailureDetail after that sends the status, and later results are ignored until logView
 * runs again. logFailure classifies the exception through NetErrorClassifier, then delegates to
 * logFailureDetail.
 */
package com.bramenia.tutor.infra.pagelog

import com.bramenia.android.carp.CarpManager
import com.bramenia.android.carp.StatEntry
import com.bramenia.android.common.log.CommonLog
import com.bramenia.tutor.infra.api.base.NetApiException

/**
 * 页面打点记录器，统一管理页面的曝光（view）与状态（status）打点。
 */
class PageViewLogger(pageName: String) {

    private val path = "/action/$pageName/view"
    private val timer = ElapsedTimer()
    /**
     * Starts false, so a result sent before any logView still goes out. Its duration is then
     * measured from a start time of 0.
     */
    private var reported = false

    /**
     * 记录页面曝光打点。
     */
    fun logView() {
        timer.start()
        reported = false
        val log = CommonLog.Builder(path)
                .putExtra("actionType", "event")
                .build()
        CarpManager.printState(StatEntry.StatEntryBuilder(path).build(log.extras))
    }

    fun logSuccess() {
        if (reported) return
        reported = true
        val log = CommonLog.Builder(path)
                .putExtra("actionType", "event")
                .apply {
                    putExtra("actionStatus", "success")
                    // Time from logView to success, e.g. view at 1000 ms and success at 1850 ms
                    // gives "850".
                    putExtra("whiteScreenDuration", timer.elapsedMillis().toString())
                }
                .build()
        CarpManager.printState(StatEntry.StatEntryBuilder(path).build(log.extras))
    }

    @JvmOverloads
    fun logFailure(exception: NetApiException? = null) {
        // Classification runs before the reported check, so it happens even when the result is
        // then dropped.
        val errorType = NetErrorClassifier.classifyError(exception)
        val errorMessage = exception?.let { NetErrorClassifier.getErrorMessage(it) } ?: ""
        logFailureDetail(errorType, errorMessage)
    }

    fun logFailureDetail(errorType: String, errorMessage: String) {
        if (reported) return
        reported = true
        val log = CommonLog.Builder(path)
                .putExtra("actionType", "event")
                .apply {
                    putExtra("actionStatus", "failure")
                    putExtra("errorType", errorType)
                    putExtra("errorMessage", errorMessage)
                }
                .build()
        CarpManager.printState(StatEntry.StatEntryBuilder(path).build(log.extras))
    }
}
