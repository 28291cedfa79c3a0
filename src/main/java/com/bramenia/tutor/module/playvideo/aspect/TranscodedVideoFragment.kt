/*
 * Plays a transcoded video full screen, titled by the "TITLE" argument, with info from
 * PlayVideoApi's fetchVideoInfo for the base class's videoId.
 */
package com.bramenia.tutor.module.playvideo.aspect

import com.bramenia.tutor.module.playvideo.api.PlayVideoApi
import com.bramenia.tutor.module.playvideo.aspect.trace.BasePlayVideoFragment
import com.vallenix.tutor.live.video.VideoInfo

/**
 * 转码视频（如课前预习视频）的播放页
 */
class TranscodedVideoFragment : BasePlayVideoFragment() {

    override val videoTitle: String?
        get() = arguments?.getString("TITLE")

    override suspend fun loadVideoInfo(): VideoInfo = PlayVideoApi(toString()).fetchVideoInfo(videoId)
}
