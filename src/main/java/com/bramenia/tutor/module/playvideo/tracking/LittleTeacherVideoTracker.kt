/*
 * Plays an episode video through VideoPlayController and adds reporting. Each seek logs a
 * progress-bar click event before the seek itself runs. QoE arguments are reported through
 * OutRoomVideoReporter.
 */
package com.bramenia.tutor.module.playvideo.tracking

import com.bramenia.android.common.event.outroom.OutRoomVideoReporter
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.module.video.slices.base.controller.VideoPlayController
import com.bramenia.tutor.module.video.slices.base.model.QoeVideoPlayArgument

/**
 * @desc 出房间回放tracker
 *
 */
class LittleTeacherVideoTracker(episodeId: Int, private val isFirstTimeEnteredVideo: Boolean) : VideoPlayController(episodeId) {
    companion object {
    }

    override fun seekTo(positionMs: Long) {
        // type is 0 when the video is entered for the first time and 1 otherwise.
        val type = if (isFirstTimeEnteredVideo) 0 else 1
        // Both times become whole seconds by integer division, e.g. a seekPosition of 65400 gives
        // 65 and a positionMs of 9999 gives 9.
        val seekStart = seekPosition / 1000
        val seekEnd = positionMs / 1000
        RouteBuilder.create()
                .put("episodeId", episodeId)
                .put("preVideoTime", seekStart)
                .put("afterVideoTime", seekEnd)
                .put("type", type)
                .openUrl("/click/littleTeacherAnime/progressBar")
        super.seekTo(positionMs)
    }
    override fun setQoeArgument(argument: QoeVideoPlayArgument) {
        // The argument's values are reported as they are, and the superclass method is not called.
        OutRoomVideoReporter().reportVideoPlay(
                argument.episodeId,
                argument.scene.value,
                argument.totalDurationMs,
                argument.clutterDurationMs,
                argument.errorCount,
                argument.playChannel
        )
    }
}
