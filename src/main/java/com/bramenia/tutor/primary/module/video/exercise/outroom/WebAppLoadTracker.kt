/*
 * Reports paired start and end analytics events for a web app load, both carrying a trace id taken
 * from the start time. startLoad records the start and the ids. succeed, fail or cancel then
 * report the end with a result and clear the state. A new start while a load is pending first ends
 * the old load as cancelled, and an end with no pending start is dropped.
 */
package com.bramenia.tutor.primary.module.video.exercise.outroom

import com.bramenia.android.common.events.EventReporter
import com.bramenia.android.common.util.TimeUtils

class WebAppLoadTracker(
    private val episodeId: Int = 0,
    private val isReplay: Boolean = false) {
    /**
     * -1 means no load is pending. Any other value is the start time and also serves as the trace
     * id that links the start and end events.
     */
    var startTimestamp = -1L
        private set
    private var webAppId = -1
    private var webAppInstanceId = -1L

    /**
     * if there is a pending load action, report a "cancelled" event to cancel it
     */
    fun startLoad(webAppId: Int, webAppInstanceId: Long) {
        // Must run before startTimestamp is overwritten, so the earlier load's cancelled event
        // keeps its own trace id.
        cancelPending()
        val timestamp = TimeUtils.currentTimeMillis()
        startTimestamp = timestamp
        EventReporter.track(
            url = "/event/outroom/animate/webApp/load",
            action = "start",
            traceId = startTimestamp.toString(),
            props = mapOf(
                "episodeId" to episodeId.toString(),
                "webAppId" to webAppId.toString(),
                "webAppInstanceId" to webAppInstanceId.toString()
            ),
            actionProps = mapOf("timestamp" to timestamp.toString())
        )

        this.webAppId = webAppId
        this.webAppInstanceId = webAppInstanceId
    }

    fun succeed(webAppId: Int, webAppInstanceId: Long) {
        reportEnd(webAppId, webAppInstanceId, "ok")
    }

    fun fail(webAppId: Int, webAppInstanceId: Long) {
        reportEnd(webAppId, webAppInstanceId, "failed")
    }

    fun cancel() = cancelPending()

    private fun reportEnd(webAppId: Int, webAppInstanceId: Long, result: String) {
        // Makes repeated ends harmless. For example, after succeed resets startTimestamp to -1, a
        // following fail reports nothing.
        if (startTimestamp == -1L) {
            return
        }
        EventReporter.track(
            url = "/event/outroom/animate/webApp/load",
            action = "end",
            traceId = startTimestamp.toString(),
            props = mapOf(
                "episodeId" to episodeId.toString(),
                "webAppId" to webAppId.toString(),
                "webAppInstanceId" to webAppInstanceId.toString(),
                "result" to result
            ),
            actionProps = mapOf("timestamp" to TimeUtils.currentTimeMillis().toString())
        )
        reset()
    }

    private fun reset() {
        startTimestamp = -1L
        webAppId = -1
        webAppInstanceId = -1L
    }

    private fun cancelPending() {
        if (startTimestamp != -1L) {
            reportEnd(webAppId, webAppInstanceId, "cancelled")
        }
    }
}
