/*
 * Binds a video module's layout to a presenter. It looks up the control, tip and retry views from
 * a root view, configures them once from a layout config, and forwards taps to the presenter. The
 * presenter in turn drives this view through the contract methods for play-button state, time and
 * progress updates, errors, loading tips and low-disk warnings. Two flags, playable and
 * errorShowing, are shared between these callbacks and the dialogs: after a failure, taps stop
 * toggling the control bars, and a second error dialog is not stacked. Exit paths end in
 * showCompleteView, which sets the host activity's result and finishes it.
 */
package com.bramenia.tutor.module.video.slices.base

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.vallenix.engine.sdk.api.VideoRenderConfig
import com.vallenix.engine.sdk.api.VideoRenderViewFactory
import com.vallenix.tutor.live.common.util.TimeUtils
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.video.slices.base.ui.GestureMaskView
import com.bramenia.tutor.module.video.slices.base.ui.AutoHideController
import com.bramenia.tutor.module.video.slices.base.ui.ProgressStrip

/**
 *
 * 视频模块的视图
 *
 */
open class BaseVideoModuleView(
    private val activity: FragmentActivity?,
    rootView: View,
    private val layoutConfig: BaseVideoContract.VideoLayoutConfig,
    val presenter: BaseVideoContract.VideoPresenter
) : BaseVideoContract.VideoView {
    private val videoContainer: ViewGroup = rootView.findViewById(R2.ViewIds.videoContainer)
    /**
     * Created on the first getVideoView call, which also adds it to videoContainer; until then the
     * container holds no renderer.
     */
    private val videoRenderView: View by lazy {
        VideoRenderViewFactory.CreateRenderer(videoContainer.context, VideoRenderConfig.Build().createRectangleRenderer()).also { videoContainer.addView(it) }
    }
    private val maskView: GestureMaskView = rootView.findViewById(R2.ViewIds.videoMaskView)
    private val wardView: View = rootView.findViewById(R2.ViewIds.videoWardView)
    private val playBackView: View = rootView.findViewById(R2.ViewIds.videoPlayBack)
    private val titleView: TextView = rootView.findViewById(R2.ViewIds.videoTitle)
    protected val playStartButton: ImageView = rootView.findViewById(R2.ViewIds.videoPlayStart)
    private val playedTimeView: TextView = rootView.findViewById(R2.ViewIds.videoPlayedTime)
    private val progressStrip: ProgressStrip = rootView.findViewById(R2.ViewIds.videoProgressStrip)
    private val playTimeView: TextView = rootView.findViewById(R2.ViewIds.videoPlayTime)
    private val tipContainer: ViewGroup = rootView.findViewById(R2.ViewIds.videoTipContainer)
    private val tutorTipView: TextView = rootView.findViewById(R2.ViewIds.tutorTip)
    protected val retryLayout: ViewGroup = rootView.findViewById(R2.ViewIds.videoRetryLayout)
    protected val retryFailView: TextView = rootView.findViewById(R2.ViewIds.videoRetryFail)
    protected val retryLeaveView: TextView = rootView.findViewById(R2.ViewIds.videoRetryLeave)
    protected val retryView: View = rootView.findViewById(R2.ViewIds.videoRetry)

    /**
     * Lazy, so the top, bottom and cover views are looked up only when the controls are first
     * toggled, hidden or fetched.
     */
    private val playBarHelper: AutoHideController by lazy {
        AutoHideController(
                rootView.findViewById(R2.ViewIds.videoPlayTop),
                rootView.findViewById(R2.ViewIds.videoPlayBottom),
                rootView.findViewById(R2.ViewIds.videoCoverLayer)
        )
    }

    /**
     * Cleared by showErrorCode and hideLoading, and restored by showPlayButton and the retry tap.
     * While it is false, a single tap on the mask does not toggle the control bars.
     */
    private var playable = true
    /**
     * Set while an engine error dialog is up, so repeated showErrorCode calls do not open another.
     * Only the dialog's negative button or showPlayButton clears it.
     */
    private var errorShowing = false

    /**
     * Time of the last confirmed low-disk warning, in whatever units TimeUtils.now returns. It is
     * compared against DISK_WARNING_INTERVAL_MS.
     */
    private var lastDiskWarnTime: Long = 0
    private var diskWarningShown = false

    companion object {
        /**
         * 5 * 60 * 1000 = 300000 ms, that is, five minutes.
         */
        private const val DISK_WARNING_INTERVAL_MS = 5 * 60 * 1000L
    }

    init {
        // The property initializers above run before this block, so every view is already looked
        // up when initViews binds them.
        initViews()
    }

    override fun getHostActivity(): FragmentActivity? {
        return activity
    }

    override fun getVideoView(): View {
        return videoRenderView
    }

    override fun getControlView(): AutoHideController {
        return playBarHelper
    }

    private fun initViews() {
        bindTitle()
        bindTimeLabels()
        bindProgressStrip()
        setupMaskView()
        setOnClickListener()
    }

    private fun bindTitle() {
        // With a null title, the view keeps whatever visibility the layout gave it.
        layoutConfig.videoTitle?.let {
            titleView.visibility = View.VISIBLE
            titleView.text = it
        }
    }

    private fun bindTimeLabels() {
        // In combined mode, playTimeView alone shows current and total time. Otherwise the two
        // labels hold them separately, matching how onDateChanged writes them.
        if (layoutConfig.isPlayTimeCombined) {
            playTimeView.text = ResourceUtils.getString(R2.string.tutor_video_base_play_time_finished)
        } else {
            playTimeView.text = ResourceUtils.getString(R2.string.tutor_video_base_play_time)
            playedTimeView.text = ResourceUtils.getString(R2.string.tutor_video_base_play_time)
        }
    }

    private fun bindProgressStrip() {
        if (layoutConfig.isShowProgress) {
            progressStrip.visibility = View.VISIBLE
            // When progress is shown, the presenter's player must implement
            // ProgressStrip.IPlayCallback, or this cast throws ClassCastException during
            // construction.
            progressStrip.setCallback(presenter.getPlayer() as ProgressStrip.IPlayCallback)
        } else {
            progressStrip.visibility = View.GONE
        }
    }

    private fun setupMaskView() {
        maskView.setWardView(wardView)
        maskView.setGestureListener(object : GestureMaskView.IGestureListener {
            override fun onDoubleTap() {
            }

            override fun onSingleTap() {
                // Taps toggle the play bars only while playback is usable.
                if (playable) {
                    getControlView().toggle()
                }
            }

            override fun onTouchDown() {
            }

            override fun onSeeking(upX: Float, deltaX: Float) {
            }

            override fun onSeekEnd(deltaX: Float) {
            }
        })
    }

    private fun setOnClickListener() {
        playStartButton.setOnClickListener { presenter.togglePlayPause() }
        // A back tap is handled as an exit request; setProgressVisible decides whether progress is
        // saved directly or an exit dialog asks first.
        playBackView.setOnClickListener { setProgressVisible(true) }
        retryLeaveView.setOnClickListener {
            retryLayout.visibility = if (layoutConfig.isAlertOnQuit) View.VISIBLE else View.GONE
            setProgressVisible(false)
        }
    }

    /**
     * Each of the four states only changes the icon; the click listener stays active for the gray
     * variants too.
     */
    override fun setPlayButtonStatus(playingStatus: BaseVideoContract.PlayButtonStatus) {
        when (playingStatus) {
            BaseVideoContract.PlayButtonStatus.PLAY ->
                playStartButton.setImageResource(R2.DrawableIds.tutor_video_base_video_play)
            BaseVideoContract.PlayButtonStatus.PAUSE ->
                playStartButton.setImageResource(R2.DrawableIds.tutor_video_base_video_pause)
            BaseVideoContract.PlayButtonStatus.PLAY_GRAY ->
                playStartButton.setImageResource(R2.DrawableIds.tutor_video_base_video_play_gray)
            BaseVideoContract.PlayButtonStatus.PAUSE_GRAY ->
                playStartButton.setImageResource(R2.DrawableIds.tutor_video_base_video_pause_gray)
        }
    }

    override fun showPlayButton() {
        errorShowing = false
        playable = true
    }

    override fun showErrorCode(errorCode: Int) {
        // The loading tip is cleared first. A dialog opens only if none is showing, then the bars
        // are hidden and taps are disabled.
        showBuffering()
        if (!errorShowing) {
            showEngineErrorDialog(errorCode)
        }
        getControlView().hide()
        playable = false
    }

    override fun showLoadingText(tip: String) {
        tipContainer.visibility = View.VISIBLE
        tutorTipView.text = tip
    }

    override fun showBuffering() {
        tutorTipView.text = ""
        tipContainer.visibility = View.GONE
    }

    override fun hideLoading() {
        // Shows the retry layout with a failure message. The retry tap hides it again and
        // re-enables taps before calling the presenter.
        retryLayout.visibility = View.VISIBLE
        retryFailView.text = ResourceUtils.getString(R2.string.tutor_video_base_get_video_failure)
        retryView.setOnClickListener {
            playable = true
            retryLayout.visibility = View.GONE
            presenter.onPause()
        }
        playable = false
    }

    protected fun createConfirmDialog(activity: Activity): ConfirmDialog =
        ConfirmDialog(activity, R2.LayoutIds.tutor_video_base_horizontal_confirm_dialog)

    open fun showEngineErrorDialog(errorCode: Int) {
        // Without a host activity, nothing is shown and errorShowing stays unchanged.
        getHostActivity()?.let { activity ->
            errorShowing = true
            getControlView().hide()
            createConfirmDialog(activity)
                .setDescription(ResourceUtils.getFormattedString(R2.string.tutor_video_base_engine_error, errorCode))
                .setPositiveButton(ResourceUtils.getString(R2.string.tutor_video_base_engine_error_retry), true) {
                    // errorShowing is not cleared on this path, so later showErrorCode calls open
                    // no dialog until showPlayButton runs.
                    dismiss()
                    presenter.onStop()
                }
                .setNegativeButton(ResourceUtils.getString(R2.string.tutor_video_base_engine_error_exit), true) {
                    // The dialog is dismissed here only when isAlertOnQuit is false. In that case
                    // setProgressVisible finishes the activity directly; otherwise it opens the
                    // exit dialog.
                    if (!layoutConfig.isAlertOnQuit) {
                        dismiss()
                    }
                    errorShowing = false
                    setProgressVisible(false)
                }
                .show()
        }
    }

    protected open fun showExitDialog() {
        getHostActivity()?.let { activity ->
            createConfirmDialog(activity)
                .setDescription(ResourceUtils.getString(R2.string.tutor_video_base_exit_desc))
                .setNegativeButton(ResourceUtils.getString(R2.string.tutor_video_base_exit_positive_hint))
                .setPositiveButton(ResourceUtils.getString(R2.string.tutor_video_base_exit_negative_hint)) {
                    dismiss()
                    // Progress is saved with false before the activity result is set and the
                    // activity finishes.
                    presenter.saveProgress(false)
                    showCompleteView()
                }
                .show()
        }
    }

    /**
     * finishOnConfirm only decides whether confirming the low-disk warning also finishes the
     * activity.
     */
    override fun showLowDiskWarning(finishOnConfirm: Boolean) {
        // Throttle: if the last confirmation was at time t, a call before t + 300000 returns here,
        // and one at or after it proceeds.
        val now = TimeUtils.now()
        if (now - lastDiskWarnTime < DISK_WARNING_INTERVAL_MS) {
            return
        }
        getHostActivity()?.let { activity ->
            if (!activity.isFinishing && !diskWarningShown) {
                diskWarningShown = true
                createConfirmDialog(activity)
                    .setDescription(ResourceUtils.getString(R2.string.tutor_video_base_low_disk))
                    .setPositiveButton(ResourceUtils.getString(R2.string.tutor_video_base_low_disk_confirm)) {
                        dismiss()
                        // The timestamp is taken at confirmation, so the five-minute interval
                        // counts from when the user closed the warning, not from when it appeared.
                        lastDiskWarnTime = TimeUtils.now()
                        diskWarningShown = false
                        if (finishOnConfirm) {
                            // When finishOnConfirm is false, the user stays in the player after
                            // confirming.
                            showCompleteView()
                        }
                    }
                    .show()
            }
        }
    }

    override fun onProgressChanged(currentMs: Long, totalMs: Long) {
        // The strip is updated only when the config made it visible.
        if (layoutConfig.isShowProgress) {
            progressStrip.setTime(currentMs, totalMs)
        }
    }

    override fun onDateChanged(currentTime: String, totalTime: String) {
        if (layoutConfig.isPlayTimeCombined) {
            // Both strings are passed into the timer format resource, so the combined label shows
            // current and total time together.
            playTimeView.text = ResourceUtils.getFormattedString(R2.string.tutor_video_base_timer, currentTime, totalTime)
        } else {
            playTimeView.text = totalTime
            playedTimeView.text = currentTime
        }
    }

    override fun setProgressVisible(exitRequested: Boolean) {
        // With isAlertOnQuit, the exitRequested argument is ignored; progress is then saved only
        // if the exit dialog's positive button is pressed.
        if (layoutConfig.isAlertOnQuit) {
            getControlView().hide()
            showExitDialog()
        } else {
            if (exitRequested) {
                // Progress is saved only for explicit exit requests, before finishing.
                presenter.saveProgress(false)
            }
            showCompleteView()
        }
    }

    override fun showCompleteView() {
        val resultData = Intent()
        // The completion flag is read from the presenter at the moment of exit.
        resultData.putExtra("PLAY_COMPLETED", presenter.isCompleted())
        // Without a host activity, the intent is built and discarded, and nothing finishes.
        getHostActivity()?.let {
            it.setResult(Activity.RESULT_OK, resultData)
            it.finish()
        }
    }
}
