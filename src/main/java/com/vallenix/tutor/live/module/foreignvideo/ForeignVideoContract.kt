/*
 * Declares the presenter and view contract for the video player. The presenter is initialised and
 * can re-check the network. The view exposes its video view and readiness, takes the play status
 * and video path, and shows or hides the player or a network error.
 */
package com.vallenix.tutor.live.module.foreignvideo

import android.view.View
import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.common.mvp.Presenter
import com.vallenix.tutor.live.module.capture.VideoViewProvider

/**
 * 播放器
 */
interface ForeignVideoContract {

    interface ForeignVideoPresenter : Presenter<ForeignVideoView> {
        fun init()
        fun reCheckNetwork()
    }

    /**
     * 外教视频 View
     */
    interface ForeignVideoView : MvpView, VideoViewProvider {
        val videoView: View?

        fun isVideoReady(): Boolean
        fun setPlayStatus(playStatus: FileVideoPlayStatus)
        fun setVideoPath(msg: String)

        fun showPlayer()
        fun hidePlayer()
        fun showNetworkError()
    }
}
