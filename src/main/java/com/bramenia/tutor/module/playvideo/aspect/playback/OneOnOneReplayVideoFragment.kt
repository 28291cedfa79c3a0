/*
 * Plays a 1v1 replay full screen, titled by the "EPISODE_NAME" argument, with info from
 * PlayVideoApi's fetchOneOnOneReplayVideoInfo for the base class's videoId.
 */
package com.bramenia.tutor.module.playvideo.aspect.playback

import com.bramenia.tutor.module.playvideo.api.PlayVideoApi
import com.bramenia.tutor.module.playvideo.aspect.trace.BasePlayVideoFragment
import com.vallenix.tutor.live.video.VideoInfo

/**
 * 1v1 回放视频的播放页
 */
class OneOnOneReplayVideoFragment : BasePlayVideoFragment() {

    override val videoTitle: String?
        get() = arguments?.getString("EPISODE_NAME")

    override suspend fun loadVideoInfo(): VideoInfo = PlayVideoApi(toString()).fetchOneOnOneReplayVideoInfo(videoId)
}
