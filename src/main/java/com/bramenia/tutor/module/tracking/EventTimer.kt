/*
 * Measures the time between a start event and an end event, tagging both with the start timestamp.
 * startTime doubles as the running flag: -1 means nothing is open, so an end is reported only
 * after a start and only once.
 */
package com.bramenia.tutor.module.tracking

import com.bramenia.android.common.events.QoeReporter

/**
 * Event 事件埋点 计时器：
 * 通过 Event 打点记录两次埋点之间的时长。
 *
 * Usage：
 * ```
 * val timer = EventTimer(reportUrl)
 * timer.start()
 * timer.succeed()
 * ```
 */
class EventTimer(private val reportUrl: String) {
    private var completed: Boolean = false
    private var startTime: Long = -1L

    fun start() {
        // Only succeed sets completed, so a failed attempt may be started again.
        if (completed) {
            return
        }
        reportStart()
    }

    private fun reportStart() {
        startTime = System.currentTimeMillis()
        // The start time serves both as the event key and as the timestamp.
        QoeReporter.EventReporter.track(
            reportUrl,
            "start",
            startTime.toString(),
            actionProps = mapOf("timestamp" to startTime.toString())
        )
    }

    fun succeed() {
        reportEnd("ok")
        completed = true
    }

    fun fail() {
        reportEnd("failed")
    }

    /**
     * 如果事件没有被埋下前 Timer 被 dispose
     */
    fun cancel() {
        // reportEnd checks this too, so the guard only repeats it.
        if (startTime != -1L) reportEnd("cancelled")
    }

    private fun reportEnd(result: String) {
        if (startTime == -1L) {
            return
        }
        QoeReporter.EventReporter.track(
            reportUrl,
            "end",
            startTime.toString(),
            props = mapOf("result" to result),
            actionProps = mapOf("timestamp" to System.currentTimeMillis().toString())
        )
        // Clearing it makes later succeed, fail or cancel calls no-ops until start runs again.
        startTime = -1L
    }

    /**
     * 重复使用
     */
    fun reset() {
        // startTime is not touched here; it is already -1 after any reported end.
        completed = false
    }

}
