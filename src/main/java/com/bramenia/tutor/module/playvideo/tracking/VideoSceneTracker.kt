/*
 * Plays an episode video through VideoPlayController and reports seeks and QoE data for one fixed
 * scene. On each seek it logs a progress-bar event whose route depends on the scene, then seeks.
 * QoE data is stamped with that scene and sent through OutRoomVideoReporter.
 */
package com.bramenia.tutor.module.playvideo.tracking

import com.bramenia.android.common.event.outroom.OutRoomVideoReporter
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.module.video.slices.base.controller.VideoPlayController
import com.bramenia.tutor.module.video.slices.base.model.QoeVideoPlayArgument
import com.bramenia.tutor.module.video.slices.base.model.VideoPlayScene

/**
 * 视频埋点
 * @param videoId 回放视频拖动 frog 必传参数
 * @desc 出房间回放tracker
 */
class VideoSceneTracker(episodeId: Int, private val scene: VideoPlayScene,private val videoId:Long): VideoPlayController(episodeId) {
    override fun seekTo(positionMs: Long) {
        RouteBuilder.create().apply {
            put("EpisodeId", episodeId)
            // Both times are sent as received, in milliseconds, with no conversion.
            put("afterVideoTime", positionMs)
            put("preVideoTime", seekPosition)
            // Only PRESTUDY and INTERACTION open a route. For any other scene the builder is
            // filled but nothing is sent, and the seek still happens.
            when(scene) {
                VideoPlayScene.PRESTUDY -> openUrl("/click/preclass/progressBar")
                VideoPlayScene.INTERACTION -> {
                    // The video id is added only for the INTERACTION route.
                    put("videoid", videoId)
                    openUrl("/click/analysisVideo/progressBar")
                }
                else -> {}
            }
        }
        super.seekTo(positionMs)
    }
    override fun setQoeArgument(argument: QoeVideoPlayArgument) {
        // Overwriting the scene means the report always carries this tracker's scene, whatever the
        // caller set.
        argument.scene = scene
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
