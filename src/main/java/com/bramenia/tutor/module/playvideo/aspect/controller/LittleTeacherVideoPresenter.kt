/*
 * Presenter for this video that plugs a tracker into the base playback flow, building it from the
 * episode id and first-entry flag, and fetches video info through the inherited repository and
 * query.
 */
package com.bramenia.tutor.module.playvideo.aspect.controller

import com.vallenix.tutor.live.video.VideoInfo
import com.bramenia.tutor.module.playvideo.aspect.trace.PlayVideoContract
import com.bramenia.tutor.module.playvideo.aspect.trace.PlayVideoPresenterBase
import com.bramenia.tutor.module.playvideo.tracking.LittleTeacherVideoTracker
import com.bramenia.tutor.module.video.slices.base.BaseVideoContract
import com.bramenia.tutor.module.video.slices.base.controller.VideoPlayController

class LittleTeacherVideoPresenter(
        videoPlayConfig: BaseVideoContract.VideoPlayConfig,
        episodeId: Int,
        enteredFirstTime: Boolean
) : PlayVideoPresenterBase<PlayVideoContract.View>(videoPlayConfig),
        LittleTeacherContract.LittleTeacherPresenterContract {

    /**
     * Created once per presenter, and onPrepared2 returns this same instance on every call.
     */
    private var videoSource: VideoPlayController = LittleTeacherVideoTracker(episodeId, enteredFirstTime)

    override fun onPrepared2() = videoSource

    override suspend fun loadVideoInfo(): VideoInfo = videoInfoRepository.loadVideoInfo(videoQuery)
}
