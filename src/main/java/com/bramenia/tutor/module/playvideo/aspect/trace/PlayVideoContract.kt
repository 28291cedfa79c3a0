/*
 * Pairs a play-video view and presenter built on the base video contracts; the presenter adds a
 * suspend VideoInfo loader.
 */
package com.bramenia.tutor.module.playvideo.aspect.trace

import com.vallenix.tutor.live.video.VideoInfo
import com.bramenia.tutor.module.video.slices.base.BaseVideoContract

interface PlayVideoContract {

    interface PlayVideoView : BaseVideoContract.VideoView

    interface PlayVideoPresenter2 : BaseVideoContract.VideoPresenter {
        suspend fun loadVideoInfo(): VideoInfo
    }

}
