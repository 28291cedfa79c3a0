/*
 * Times a seek during replay as a start event followed by an end event carrying "ok", "failed" or
 * "cancelled", keyed by the seek's start timestamp. seekStartTime is shared by all methods of this
 * singleton and marks an open seek, with -1 meaning none. onSeekStart and onSeekStop both close an
 * open seek as "cancelled" only when it has run at least one second; shorter seeks are dropped
 * with no end event.
 */
package com.vallenix.tutor.live.module.lark.qoe

import com.vallenix.tutor.live.common.LiveCommonSupportsInterface
import com.bramenia.android.common.events.QoeReporter.EventReporter as QoeReporter
import com.bramenia.android.common.util.TimeUtils

/**
 * 回放时的拖拽进度
 */
object ReplaySeekQoe {

    /**
     * 未超过该时长的进行中拖拽不记为取消
     */
    private val seekThresholdMillis: Long =  1 * 1000L

    /**
     * 当前seek的开始时间戳,-1为未开始
     */
    private var seekStartTime = -1L

    private fun getEpisodeId() = LiveCommonSupportsInterface.supports().episodeId()

    private fun now() = TimeUtils.currentTimeMillis()

    /**
     * 开始拖拽
     */
    @JvmStatic
    fun onSeekStart() {
        cancelIfLong()
        // logStart overwrites seekStartTime, so an open seek shorter than the threshold is
        // replaced without an end event.
        logStart()
    }

    /**
     * 停止拖拽
     */
    @JvmStatic
    fun onSeekStop() {
        cancelIfLong()
        // Clearing the start here means a later succeed or fail reports nothing; they must come
        // before onSeekStop to send a result.
        seekStartTime = -1L
    }

    /**
     * 拖拽成功
     */
    fun succeed() {
        if (seekStartTime == -1L) {
            return
        }
        logEnd("ok")
    }

    /**
     * 拖拽失败
     */
    fun fail() {
        if (seekStartTime == -1L) {
            return
        }
        logEnd("failed")
    }

    private fun logStart() {
        seekStartTime = now()
        QoeReporter.track(
            "/event/inroom/replay/seek",
            "start",
            seekStartTime.toString(),
            actionProps = mapOf("timestamp" to now().toString()))
    }

    private fun logEnd(result: String) {
        QoeReporter.track(
                "/event/inroom/replay/seek",
                "end",
                seekStartTime.toString(),
                mapOf(
                        "episodeId" to getEpisodeId().toString(),
                        "result" to result),
                mapOf("timestamp" to now().toString()))
        seekStartTime = -1L
    }

    private fun cancelIfLong() {
        if (seekStartTime == -1L) {
            return
        }
        // For example, a seek started at 10000 and checked at 10800 gives 800 < 1000, so it is not
        // cancelled; at 11000 the 1000 ms difference is not below the threshold, so it is
        // cancelled.
        if (now() - seekStartTime < seekThresholdMillis) {
            return
        }
        logEnd("cancelled")
    }
}
