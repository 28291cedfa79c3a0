/*
 * Receives player events and handles each one on the UI thread, skipping it when the fragment says
 * it should not touch the UI. Preparation starts playback and resumes from any saved position.
 * Playing-state changes show or hide the loading view and add stall time to qoeArgument. Size
 * changes raise a retry-or-exit dialog, and completion marks playback stopped. The fields keep
 * stall and dialog state between callbacks, so each instance serves one fragment.
 */
package com.bramenia.tutor.module.littleteacher.player

import com.bramenia.android.common.util.TimeUtils
import com.bramenia.android.mediator.player.VideoPlayerListener
import com.bramenia.tutor.module.littleteacher.helper.LittleTeacherDialogs

class PlayerCallback(val fragment: BaseVideoPlayerFragment) : VideoPlayerListener {

    private var clutterOn = false
    private var clutterStartMs: Long = 0
    /**
     * Set while the engine error dialog is open and cleared only by its continue action, so
     * repeated size events show just one dialog.
     */
    private var errorShowing = false

    override fun onPrepared() {
        fragment.activity?.runOnUiThread {
            if (!fragment.callShouldOperateUI()) return@runOnUiThread
            // Autoplay follows the configured looping flag.
            fragment.playerService.setAutoPlay(fragment.videoPlayerConfig.looping)
            fragment.callDismissVideoLoading()
            fragment.beforePlayOnPrepared {
                fragment.playVideo()
                if (fragment.playerState.getResumePosition() > 0) { // 有记录的播放位置时，从该位置继续播放
                    fragment.playerService.seekTo(fragment.playerState.getResumePosition())
                    // Reset so a later prepare starts from the beginning instead of seeking again.
                    fragment.playerState.setResumePosition(0)
                } else {
                    fragment.playerState.setPlaying(true)
                }
            }
        }
    }

    override fun onPlayingChanged(isPlaying: Boolean) { // 可以认为是卡顿状态改变
        fragment.activity?.runOnUiThread {
            if (!fragment.callShouldOperateUI()) return@runOnUiThread
            if (isPlaying && !clutterOn) { // 之前没卡顿，现在卡顿了
                fragment.showVideoLoading()
                clutterOn = true
                clutterStartMs = TimeUtils.currentTimeMillis()
            } else if (!isPlaying && clutterOn) { // 之前卡顿了，现在不卡了
                fragment.callDismissVideoLoading()
                clutterOn = false
                // Example: a stall that starts at 1000 ms and ends at 1800 ms adds 800 ms.
                fragment.qoeArgument.clutterDurationMs += (TimeUtils.currentTimeMillis() - clutterStartMs)
            }
        }
    }

    override fun onSizeChanged(width: Int, height: Int) {
        fragment.activity?.runOnUiThread {
            if (!fragment.callShouldOperateUI()) return@runOnUiThread
            fragment.callDismissVideoLoading()
            if (errorShowing) return@runOnUiThread // 防重入
            fragment.callHidePlayBarIfNeed()
            LittleTeacherDialogs.showPlayVideoEngineError(fragment.context,
                    errorCode = width,
                    errorMsg = height,
                    continueCallback = {
                        fragment.playerService.stop()
                        fragment.callPreparePlayer()
                        errorShowing = false
                    },
                    exitCallback = {
                        fragment.finishWithAnimation()
                    }
            )
            errorShowing = true
            // Counted only when a dialog is actually shown, because the reentry check returns
            // before this point.
            fragment.qoeArgument.errorCount += 1
        }
    }

    override fun onCompleted() {
        fragment.activity?.runOnUiThread {
            if (!fragment.callShouldOperateUI()) return@runOnUiThread
            fragment.playerState.setPlaying(false)
            fragment.callDismissVideoLoading()
        }
    }

    override fun onError() {
        fragment.activity?.runOnUiThread {
            if (!fragment.callShouldOperateUI()) return@runOnUiThread
            fragment.onVideoReady()
        }
    }
}
