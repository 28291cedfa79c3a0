/*
 * Declares the contract between the replay control view and its presenter. The presenter drives
 * the view with play and seek progress, the play/pause state, loading and speed-play support. The
 * view calls back into the presenter for seeking, pausing, resuming, speed changes, menu back
 * handling and logging.
 */
package com.vallenix.tutor.live.module.replaycontrol

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.module.replaycontrol.prefetch.ReplayPageListener
import com.vallenix.tutor.live.ui.IReplayCallback

/**
 * 录播控制MVP定义。 
 */
class ReplayControlContract {
    interface ReplayControlView : MvpView, ReplayPageListener, IReplayCallback {

        fun showPlayProgress(progress: Long, duration: Long)
        fun showSeekProgress(progress: Long, duration: Long, isForwardDrag: Boolean)
        fun setPlayingState(showPlay: Boolean)
        fun clearControls()
        fun setLoading(isLoading: Boolean)
        fun setSpeedPlaySupported(isSupport: Boolean)
    }

    /**
     * Both seekTo overloads pass their argument straight to the replay engine.
     */
    interface ReplayControlPresenterApi {
        /**
         * The presenter's onDrag treats a Float point as a fraction of the duration in
         * milliseconds.
         */
        fun seekTo(point:Float)

        /**
         * The Long overload takes a playback position.
         */
        fun seekTo(npt:Long)

        fun pausePlay()

        fun updateSpeed(speed: Float)

        fun resumePlay()

        val duration:Long

        val isScreenLocked:Boolean

        val isOffline:Boolean

        val episodeId:Int

        /**
         * 返回菜单面板，如果返回值为true，说明菜单面板处理了回退事件，否则没处理，继续下一步
         */
        fun menuPanelBack():Boolean

        fun frogSpeedClick()

        fun onDrag(point:Float, inc:Float)

        fun frogPageStep(playStatus:Boolean, isPageUp:Boolean)
    }
}
