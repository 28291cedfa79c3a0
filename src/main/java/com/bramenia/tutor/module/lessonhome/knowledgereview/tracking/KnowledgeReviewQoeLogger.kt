/*
 * Sends QOE events for knowledge review video. Each instance sends a start/end pair keyed by its
 * start timestamp, and the companion sends a one-shot video play report. start must run before
 * finish, because end only reports while startTime holds a real time.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview.tracking

import com.bramenia.android.common.events.QoeReporter

/**
 * 知识回顾视频播放 QOE 事件上报器。
 */
internal class KnowledgeReviewQoeLogger(private val url: String) {

    private var startTime = -1L

    companion object Reporter {

        /**
         * 上报视频播放状况
         */
        fun reportVideoPlay(
            knowledgeReviewId: Long,
            scene: String,
            totalDuration: Long,
            clutterDuration: Long,
            errorCount: Int,
            playChannel: String = "",
            playMode: String = ""
        ) {
            val params = mutableMapOf(
                "episodeId" to 0.toString(),
                "knowledgeReviewId" to knowledgeReviewId.toString(),
                "scene" to scene,
                "totalDuration" to totalDuration.toString(),
                "clutterDuration" to clutterDuration.toString(),
                "errorCount" to errorCount.toString()
            )
            // Blank values are left out of the map, so the default empty strings send no
            // playChannel or playMode key.
            if (playChannel.isNotBlank()) {
                params["playChannel"] = playChannel
            }
            if (playMode.isNotBlank()) {
                params["playMode"] = playMode
            }

            QoeReporter.EventReporter.trackEnd("/event/outroom/videoPlay", params)
        }
    }

    fun start() {
        startTime = System.currentTimeMillis()
        QoeReporter.EventReporter.track(
            url, "start", startTime.toString(),
            actionProps = mapOf("timestamp" to startTime.toString())
        )
    }

    fun finish(success: Boolean) {
        end(if (success) "ok" else "failed")
    }

    private fun end(result: String) {
        // 未开始时不上报结束事件
        if (startTime == -1L) {
            return
        }

        // Sends the same startTime value that start() sent, so a start at 5000 ms pairs with this
        // end; the timestamp is the current time.
        QoeReporter.EventReporter.track(
            url, "end", startTime.toString(),
            props = mapOf("result" to result), actionProps = mapOf("timestamp" to System.currentTimeMillis().toString())
        )

        // Reset so that a second finish() without a new start() reports nothing.
        startTime = -1
    }
}
