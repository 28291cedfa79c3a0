/*
 * Reports one buy-click flow on the lesson overview page. start sends the opening log and arms the
 * logger, logSubAction reports intermediate steps, and finish or fail sends the closing success or
 * failure log and disarms it. Every log shares the same page path, "Order" category, P0 priority
 * and "click" action type. Calls other than start are dropped while the logger is disarmed, so a
 * second finish or fail sends nothing until start runs again.
 */
package com.bramenia.tutor.infra.orderlog

import com.bramenia.android.common.log.CommonLog
import com.bramenia.android.common.log.CommonLogManager
import com.bramenia.android.common.log.model.CommonLogPriority

class OrderBuyLogger {

    companion object

    /**
     * Gate for every log except the opening one; it is set by start and cleared by reset.
     */
    private var started: Boolean = false

    private val pageName: String = "/action/LessonOverview/Buy"
    private val actionName: String = "click"

    fun start() {
        started = true
        if (started) {
            CommonLogManager.dispatchLog(
                    CommonLog.Builder(pageName)
                            .setCategory("Order")
                            .setPriority(CommonLogPriority.P0)
                            .putExtra("actionType", actionName)
                            .build()
            )
        }
    }

    fun logSubAction(subAction: String) {
        if (started) {
            CommonLogManager.dispatchLog(
                    CommonLog.Builder(pageName)
                            .setCategory("Order")
                            .setPriority(CommonLogPriority.P0)
                            .putExtra("actionType", actionName)
                            .apply {
                                // The subAction string is passed through as given, with no check
                                // on its value.
                                putExtra("subAction", subAction)
                            }
                            .build()
            )
        }
    }

    fun finish() {
        if (started) {
            CommonLogManager.dispatchLog(
                    CommonLog.Builder(pageName)
                            .setCategory("Order")
                            .setPriority(CommonLogPriority.P0)
                            .putExtra("actionType", actionName)
                            .apply {
                                putExtra("actionStatus", "success")
                            }
                            .build()
            )
        }
        // Runs whether or not a log was sent, so the flow always ends disarmed.
        reset()
    }

    fun fail(errorType: String) {
        if (started) {
            CommonLogManager.dispatchLog(
                    CommonLog.Builder(pageName)
                            .setCategory("Order")
                            .setPriority(CommonLogPriority.P0)
                            .putExtra("actionType", actionName)
                            .apply {
                                putExtra("actionStatus", "failure")
                                // errorType is a caller-supplied string, unlike the classified
                                // values used by the page loggers.
                                putExtra("errorType", errorType)
                            }
                            .build()
            )
        }
        reset()
    }

    private fun reset() {
        started = false
    }
}
