/*
 * Builds a string-valued parameter map for each out-of-classroom video event and passes it to
 * EventReporter.trackEnd under a fixed event path. The class keeps no state between calls.
 */
package com.bramenia.android.common.event.outroom

import com.bramenia.android.common.events.QoeReporter.EventReporter

/**
 * 教室外视频相关事件上报
 */
class OutRoomVideoReporter {

    /**
     * 播放质量
     *
     * @param playChannel 为空白时不上报
     * @param playMode 为空白时不上报
     */
    fun reportVideoPlay(
        episodeId: Int,
        scene: String,
        totalDuration: Long,
        clutterDuration: Long,
        errorCount: Int,
        playChannel: String = "",
        playMode: String = "",
    ) {
        // Numbers are turned into strings with templates, so every map value is a String. For
        // example, episodeId 42 is sent as "42".
        val map = mutableMapOf(
            "episodeId" to "$episodeId",
            "scene" to scene,
            "totalDuration" to "$totalDuration",
            "clutterDuration" to "$clutterDuration",
            "errorCount" to "$errorCount",
        )

        // A blank or whitespace-only channel leaves the key out of the map instead of sending an
        // empty value.
        if (playChannel.isNotBlank()) {
            map["playChannel"] = playChannel
        }
        if (playMode.isNotBlank()) {
            map["playMode"] = playMode
        }

        EventReporter.trackEnd(
            "/event/outroom/videoPlay",
            map,
        )
    }

    /**
     * 视频记录
     */
    fun reportVideoRecord(episodeId: Int, scene: String, errorCount: Int) {
        // This is the same shape as the play event without the durations or optional keys, so it
        // always sends exactly three entries.
        EventReporter.trackEnd(
            "/event/outroom/videoRecord",
            mutableMapOf(
                "episodeId" to "$episodeId",
                "scene" to scene,
                "errorCount" to "$errorCount",
            ),
        )
    }
}
