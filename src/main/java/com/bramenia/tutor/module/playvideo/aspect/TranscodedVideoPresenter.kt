/*
 * Presenter for transcoded video playback that records playback actions per play scene. It keeps
 * the scene given at construction, builds a VideoSceneTracker from it as the player, and offers
 * logEvent, which PlayVideoExitLayout also calls, to send events tagged with episode and current
 * position.
 */
package com.bramenia.tutor.module.playvideo.aspect

import com.vallenix.tutor.live.video.VideoInfo
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.module.playvideo.aspect.trace.PlayVideoContract
import com.bramenia.tutor.module.playvideo.aspect.trace.PlayVideoPresenterBase
import com.bramenia.tutor.module.playvideo.tracking.VideoSceneTracker
import com.bramenia.tutor.module.video.slices.base.BaseVideoContract
import com.bramenia.tutor.module.video.slices.base.controller.VideoPlayController
import com.bramenia.tutor.module.video.slices.base.model.VideoPlayScene

/**
 * 转码视频播放的 Presenter，按播放场景上报播放行为埋点
 */
internal class TranscodedVideoPresenter(videoPlayConfig: BaseVideoContract.VideoPlayConfig, scene: VideoPlayScene) : PlayVideoPresenterBase<PlayVideoContract.PlayVideoView>(videoPlayConfig), VideoTracker
{

    val videoPlayScene: VideoPlayScene

    // Kotlin runs initializers in declaration order, so this block sets the scene before the
    // player initializer below hands it to VideoSceneTracker.
    init {
        videoPlayScene = scene
    }


    /**
     * 用于播放行为的日志统计
     */
    private var player: VideoPlayController = VideoSceneTracker(videoPlayConfig.episodeId, videoPlayScene, videoId)

    override fun getPlayer(): VideoPlayController {
        return player
    }

    fun logEvent(url: String) {
        val builder = RouteBuilder.create()
        builder.extra("EpisodeId", playConfig.episodeId)
        builder.extra("videoTime", mediaPlayer.currentPosition)
        // Only INTERACTION events carry the video id; other scenes send just episode and position.
        if (videoPlayScene == VideoPlayScene.INTERACTION) {
            builder.extra("videoid", videoId)
        }
        builder.log(url)
    }

    override suspend fun fetchVideoInfo() : VideoInfo?{
        return getApi().fetchVideoInfo(videoId)
    }

    override fun togglePlayPause() {
         when (videoPlayScene) {
             VideoPlayScene.PRESTUDY -> logEvent("/click/preclass/playOrPause")
             // The event is picked before super.togglePlayPause runs, so isPlaying is the old
             // state: playing logs pause, paused logs play.
             VideoPlayScene.INTERACTION -> logEvent(if (isPlaying) "/click/analysisVideo/pause" else "/click/analysisVideo/play")
             else -> {
                 //nothing
             }
         }
        super.togglePlayPause()

    }
}
