/*
 * Binds the replay bottom bar and a full-screen gesture mask to a presenter. Taps, double taps and
 * horizontal swipes become pause, resume, speed and seek calls. The presenter pushes loading, play
 * state and progress back through the view interface. The seeking flag is set during a swipe and
 * cleared at its end, and it decides whether progress updates move the bar and ward overlay or
 * only the time text. Each seek ends in finishSeek, which re-arms auto-hide, hides the ward view
 * and, when online, shows the loading tip and disables the bar.
 */
package com.vallenix.tutor.live.module.replaycontrol

import android.view.View
import android.view.ViewGroup
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.common.data.episode.ReplaySummaryInfo
import com.vallenix.tutor.live.frog.FrogLogger
import com.vallenix.tutor.live.frog.FrogLoggerFactory
import com.vallenix.tutor.live.helper.StatusTipHelper
import com.vallenix.tutor.live.replay.PageStepPositionViewWrapper
import com.vallenix.tutor.live.replay.ReplaySpeedParam
import com.vallenix.tutor.live.ui.GestureMaskView
import com.vallenix.tutor.live.ui.IReplayCallback
import com.vallenix.tutor.live.ui.PlayBar
import com.vallenix.tutor.live.ui.widget.ReplayControlBar

class ReplayControlModuleView (
        private val rootView: View,
        private val statusTipHelper: StatusTipHelper,
        private val playBar: PlayBar,
        private val presenter: ReplayControlContract.ReplayControlPresenterApi
) : ReplayControlContract.ReplayControlView, IReplayCallback {
    /**
     * True only from the first swipe move until the swipe ends; showSeekProgress reads it to
     * choose between a full progress update and a time-only update.
     */
    private var seeking: Boolean = false
    /**
     * Read once at construction; offline, loading never shows or hides the data-loading tip, and
     * finishSeek leaves the bar enabled.
     */
    private val offline: Boolean = presenter.isOffline
    private val frogRecorder: FrogLogger = FrogLoggerFactory.getLogger("")
    /**
     * These views are lazy, but init touches all three, so rootView must already contain these ids
     * when the constructor runs.
     */
    private val wardView: View by lazy {
        rootView.findViewById<View>(LiveResources.IdRes.live_ward_view)
    }
    private val maskView: GestureMaskView by lazy {
        rootView.findViewById<GestureMaskView>(LiveResources.IdRes.live_mask)
    }
    private val replayControlBar: ReplayControlBar by lazy {
        ReplayControlBar(rootView.findViewById<ViewGroup>(LiveResources.IdRes.live_bottom_bar))
    }

    init {
        initReplayControlBar()
        bindGestureListener()
    }

    private fun initReplayControlBar() {
        // Starts at X100; SpeedClickListener later reads the clicked view's tag as the current
        // speed.
        replayControlBar.setReplayCallback(this)
                .setPlayClickListener(PlayPauseClickListener())
                .setSpeedClickListener(SpeedClickListener())
                .setSpeed(ReplaySpeedParam.X100)
    }

    /**
     * The presenter gets the numeric speed first, then the bar shows the matching
     * ReplaySpeedParam, so both stay in step.
     */
    private fun applySpeedFromClick(speed: ReplaySpeedParam) {
        presenter.updateSpeed(speed.speed)
        replayControlBar.setSpeed(speed)
    }

//------------------- 播放暂停 按钮监听
    private inner class PlayPauseClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Parameters accumulate on frogRecorder, and the event is logged only after
            // whetherPlay is added below.
            frogRecorder.withParam("episodeid", presenter.episodeId)
                    .withParam("livetype", (if (presenter.isOffline) 2 else 1))
            // isPlaying is read before any presenter call, so it reflects the bar's state at the
            // moment of the click.
            if (replayControlBar.isPlaying) {
                presenter.resumePlay()
                frogRecorder.withParam("whetherPlay", 0)
            } else {
                presenter.pausePlay()
                frogRecorder.withParam("whetherPlay", 1)
            }
            frogRecorder.logEvents("/click/inClass/gestureDoubleTab")
        }
    }

//------------------- speed
    private inner class SpeedClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // The clicked view must carry a ReplaySpeedParam tag, or the cast throws; next() picks
            // the following speed.
            val speed = (v.tag as ReplaySpeedParam).next()
            applySpeedFromClick(speed)
            playBar.scheduleAutoHide()
            presenter.frogSpeedClick()
        }
    }

    private fun bindGestureListener() {
        maskView.setWardView(wardView)
        maskView.setGestureListener(object : GestureMaskView.IGestureListener {
            // Bar progress captured at touch-down; normalize adds swipe offsets to it.
            private var startProgress: Float = 0.toFloat()

            override fun onTouchDown() {
                // When locked, the touch is ignored and startProgress keeps its last value, which
                // is 0 after a completed swipe.
                if (presenter.isScreenLocked) {
                    return
                }
                startProgress = replayControlBar.progressPercent
            }

            override fun onSwipeMoving(dx: Float, dt: Float) {
                if (presenter.isScreenLocked) {
                    playBar.hide()
                    return
                }
                seeking = true
                // dt becomes a raw offset, while dx becomes an absolute position clamped to 0..1.
                val offset = speedOf(dt)
                val relativeOffset = normalize(speedOf(dx))
                this@ReplayControlModuleView.onSpeedAndOffsetChanged(relativeOffset, offset)
            }

            override fun onSwipeEnded(dx: Float) {
                if (presenter.isScreenLocked) {
                    return
                }
                // Cleared before the final seek, so later progress updates refresh only the time
                // text.
                seeking = false
                val speed = normalize(speedOf(dx))
                frogRecorder.withParam("episodeid", presenter.episodeId)
                        .withParam("livetype", (if (presenter.isOffline) 2 else 1))
                        .withParam("fowardDuration", presenter.duration * ((speed - startProgress)))
                        .logEvents("/click/inClass/gestureMoveForward")

                this@ReplayControlModuleView.onSpeedChanged(speed)
                resetStartProgress()
            }

            override fun onSingleTap() {
                // Runs even when the screen is locked: it hides the ward view, then either the
                // menu panel consumes the tap or the play bar toggles.
                this@ReplayControlModuleView.clearControls()
                handleBack()
            }

            override fun onDoubleTap() {
                if (presenter.isScreenLocked) {
                    return
                }
                replayControlBar.performPlayClick()
            }

            private fun speedOf(dx: Float): Float {
                return GestureMaskView.calculateSpeed(dx, presenter.duration)
            }

            private fun normalize(relativeSpeed: Float): Float {
                // Adds the swipe fraction to startProgress and clamps the result: 0.4 + 0.25 gives
                // 0.65, 0.4 + 0.8 gives 1, and 0.4 - 0.5 gives 0.
                var speed = relativeSpeed
                speed += startProgress
                if (speed > 1) {
                    speed = 1f // 如果左右滑动时超出1/0, 强制跳到边界值
                } else if (speed < 0) {
                    speed = 0f
                }
                return speed
            }

            private fun resetStartProgress() {
                startProgress = 0f
            }
        })
    }

    private fun handleBack() {
        // A true result from the presenter means the menu panel handled the tap, so the play bar
        // is left unchanged.
        if (consumeMenuBack()) {
            return
        }
        playBar.toggle()
    }

    private fun consumeMenuBack(): Boolean {
        return presenter.menuPanelBack()
    }

//--------------------------------------------- interface for presenter

    override fun setLoading(loading: Boolean) {
        // The bar is disabled while loading in both modes; only online mode shows the data-loading
        // tip.
        setControlBarVisible(!loading)
        if (offline) {
            return
        }
        showDataLoadingTip(loading)
    }

    private fun setControlBarVisible(visible: Boolean) {
        replayControlBar.setReplayEnabled(visible)
    }

    private fun showDataLoadingTip(loading: Boolean) {
        if (loading) {
            statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.DATA_LOADING)
        } else {
            statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.DATA_LOADING)
        }
    }

    override fun onPageChanged(page: ReplaySummaryInfo.PageToInfo) {
        replayControlBar.initReplayPage(page, object : PageStepPositionViewWrapper.PageChangeListener {
            override fun onPageChanged(view: PageStepPositionViewWrapper, step: ReplaySummaryInfo.PageToInterval?, reports: Boolean) {
                // A null step skips the seek, but the play bar still toggles and the page step is
                // still logged.
                if (step != null) {
                    val step = view.plusOne(step.startNpt)
                    onTimeSeek(step)
                }
                playBar.toggle()
                // isPlaying is read after onTimeSeek, so it reflects any state change the seek has
                // already made.
                presenter.frogPageStep(replayControlBar.isPlaying, reports)
            }
        })
    }

    override fun onReplayEnded() {
        replayControlBar.resetReplayPage()
    }

    override fun setPlayingState(playing: Boolean) {
        replayControlBar.setPlaying(playing)
    }

    override fun showPlayProgress(progress: Long, duration: Long) {
        replayControlBar.updateProgress(progress, duration)
        // Normal playback refreshes the progress and passes the same position to seekReplay.
        replayControlBar.seekReplay(progress)
    }

    override fun showSeekProgress(progress: Long, duration: Long, forward: Boolean) {
        // During a swipe, the bar and the ward overlay follow the dragged position; otherwise only
        // the time text changes.
        if (seeking) {
            replayControlBar.updateProgress(progress, duration)
            maskView.updateWardTime(forward, progress, duration)
        } else {
            replayControlBar.updateTime(progress, duration)
        }
    }

    override fun clearControls() {
        maskView.hideWardView()
    }

    override fun setSpeedPlaySupported(supported: Boolean) {
        replayControlBar.setSpeedVisible(supported)
    }

    /**
     * Called on each swipe move: it keeps the bar from auto-hiding, forwards the drag, and
     * disables the bar until the seek completes.
     */
    override fun onSpeedAndOffsetChanged(relativeSpeed: Float, offset: Float) {
        playBar.cancelAutoHide()
        presenter.onDrag(relativeSpeed, offset)
        setControlBarVisible(false)
    }

    /**
     * A swipe passes a clamped fraction here, while onTimeSeek takes an npt from a page step; both
     * end in finishSeek.
     */
    override fun onSpeedChanged(speed: Float) {
        presenter.seekTo(speed)
        finishSeek()
    }

    override fun onTimeSeek(time: Long) {
        presenter.seekTo(time)
        finishSeek()
    }

    private fun finishSeek() {
        playBar.scheduleAutoHide()
        clearControls()
        // Offline seeks leave the bar enabled and show no tip, matching setLoading's offline
        // behaviour.
        if (!offline) {
            showDataLoadingTip(true)
            setControlBarVisible(false)
        }
    }
}
