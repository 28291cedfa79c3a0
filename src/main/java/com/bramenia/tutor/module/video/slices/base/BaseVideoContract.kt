/*
 * Declares the contract between a video player's screen and its presenter. The presenter drives
 * the view through calls such as showLoadingText, setPlayButtonStatus and showErrorCode. The view
 * supplies the host activity, the video surface and the auto-hide controls. The presenter also
 * receives player callbacks, including seek events, while the view receives progress updates from
 * the player controller. PlayConfig and VideoLayoutConfig carry per-video settings fixed at
 * construction.
 */
package com.bramenia.tutor.module.video.slices.base

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bramenia.tutor.module.video.slices.base.controller.VideoPlayController
import com.bramenia.tutor.module.video.slices.base.ui.AutoHideController

/**
 * 视频播放器公共部分的mvp基类
 */
interface BaseVideoContract {
    interface VideoView : VideoPlayController.ProgressListener {

        /**
         * Warns that the disk is full; when finishOnConfirm is set, confirming the warning also
         * ends playback.
         */
        fun showLowDiskWarning(finishOnConfirm: Boolean)

        fun setPlayButtonStatus(playButtonStatus: PlayButtonStatus)

        fun showLoadingText(loadingText: String)

        fun setProgressVisible(visible: Boolean)

        /**
         * 展示播放按钮
         */
        fun showPlayButton()

        /**
         * 显示播放器缓冲中...
         */
        fun showBuffering()

        /**
         * 展示一个错误码
         */
        fun showErrorCode(errorCode:Int)

        fun showCompleteView()

        fun getHostActivity(): FragmentActivity?

        fun getVideoView(): View?

        fun getControlView(): AutoHideController?

        fun hideLoading()

    }

    interface VideoPresenter : VideoPlayController.PlayControllerCallback,VideoPlayController.SeekListener {

        fun isCompleted(): Boolean

        fun getPlayer(): VideoPlayController?

        fun onPause()

        fun onStop()

        fun togglePlayPause()
    }

    /**
     * Names the action the button offers: while a video plays the presenter shows PAUSE, and after
     * a pause or completion it shows PLAY.
     */
    enum class PlayButtonStatus {
        PLAY,
        PAUSE,

        @Suppress("unused")
        PLAY_GRAY,

        @Suppress("unused")
        PAUSE_GRAY
    }

    /**
     * Defaults to zero and false; open so that subclasses can add fields.
     */
    open class PlayConfig(
        val episodeId: Int = 0,
        val videoId: Long = 0,
        val isQuitOnComplete: Boolean = false,
        val isBreakPointSupported: Boolean = false
    )

    data class VideoLayoutConfig(
        val isShowProgress: Boolean = false,
        val isPlayTimeCombined: Boolean = true,
        val isAlertOnQuit: Boolean = false,
        val videoTitle:String? = null
    )
}
