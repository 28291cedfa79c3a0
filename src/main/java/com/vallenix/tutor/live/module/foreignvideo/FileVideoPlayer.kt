/*
 * Hosts a file-video render view inside a container found in the given root view, and reports
 * playback state and failures to the user for a presenter. The render view is created on first
 * access and inserted at index 0 of the container, beneath the loading view. setPlayStatus drives
 * container and loading visibility and, unless quiet, the status tip. The failure dialogs share
 * exitDialogShowing so only one of them is open at a time, while the memory warning keeps its own
 * flag and a five-minute throttle.
 */
package com.vallenix.tutor.live.module.foreignvideo

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.vallenix.engine.sdk.api.VideoRenderConfig
import com.vallenix.engine.sdk.api.VideoRenderViewFactory
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.interfaces.callback.ActionCallback
import com.vallenix.tutor.live.common.util.TimeUtils
import com.vallenix.tutor.live.helper.StatusTipHelper
import com.vallenix.tutor.live.module.capture.CaptureType
import com.vallenix.tutor.live.module.foreignvideo.ForeignVideoContract.ForeignVideoPresenter
import com.vallenix.tutor.live.module.foreignvideo.ForeignVideoContract.ForeignVideoView
import com.bramenia.android.common.dialog.ConfirmDialog

class FileVideoPlayer @JvmOverloads constructor(private val presenter: ForeignVideoPresenter,
                                                private val activity: Activity,
                                                rootView: View,
                                                private val statusTipHelper: StatusTipHelper,
                                                private val quiet: Boolean = false) : ForeignVideoView {
    companion object {

    }
    /**
     * Runs once, on the first read of fileVideoView, after construction has assigned
     * playContainer. If the container is null, the lazy caches null and no renderer is ever made.
     * Index 0 keeps the renderer behind the loading view.
     */
    private val fileVideoViewDelegate = lazy {
        playContainer?.let {
            with(VideoRenderConfig.Build().createRectangleRenderer()) {
                val videoView = VideoRenderViewFactory.CreateRenderer(it.context, this)
                it.addView(videoView, 0)
                return@lazy videoView
            }
        }
    }
    private val fileVideoView: View?
        get() {
            return fileVideoViewDelegate.value
        }

    private var playContainer: ViewGroup? = rootView.findViewById(R.id.live_file_video_play_container) as ViewGroup?
    private var loadingView: View? = playContainer?.findViewById(R.id.live_video_play_loading)
    private var loading: Boolean = false
    private var lastMemoryWarningTime: Long = 0
    private var exitDialogShowing: Boolean = false
    private var memoryDialogShowing: Boolean = false

    override val videoView: View?
        get() = fileVideoView

    /**
     * captureType is not consulted; the list holds the video view only while playableView is
     * non-null.
     */
    override fun getVisibleVideoView(captureType: CaptureType): List<View>? {
        val list = playableView ?: return null
        return listOf(list)
    }

    /**
     * Non-null only when the container is visible, the loading view is absent or not visible, and
     * the renderer exists; during WAITING, for example, the loading view is shown, so this yields
     * null.
     */
    private val playableView: View?
        get() = playContainer?.takeIf {
            it.visibility == View.VISIBLE && (loadingView == null || loadingView?.visibility != View.VISIBLE)
        }?.let { this.videoView }


    init {
        // Starts hidden, so playableView can report the video before any WAITING status arrives.
        loadingView?.visibility = View.GONE
    }

    override fun setPlayStatus(fileVideoPlayStatus: FileVideoPlayStatus) {
        // INIT hides the container and every other status shows it. The loading view is reset
        // first, so only WAITING shows it again, and in quiet mode it always stays hidden.
        playContainer?.visibility = if (fileVideoPlayStatus == FileVideoPlayStatus.INIT)
            View.GONE
        else
            View.VISIBLE
        loadingView?.visibility = View.GONE
        // Quiet mode also leaves the tip and the loading flag untouched.
        if (quiet) return
        when (fileVideoPlayStatus) {
            FileVideoPlayStatus.LOADING -> {
                statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.VIDEO_LOADING)
                loading = true
            }
            FileVideoPlayStatus.WAITING -> {
                statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.VIDEO_LOADING)
                loading = true
                loadingView?.visibility = View.VISIBLE
            }
            else -> {
                statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.VIDEO_LOADING)
                loading = false
            }
        }
    }

    override fun isVideoReady(): Boolean {
        // True while either kind of dialog is open; the dialog methods check it so dialogs do not
        // stack.
        return exitDialogShowing || memoryDialogShowing
    }

    private fun showConfirmDialog(message: String, negativeText: String, negativeCallback: ActionCallback?,
                                  positiveText: String, positiveCallback: ActionCallback?) {
        // A failure reported while a dialog is open is dropped. The flag is cleared in each button
        // handler before its callback runs, so a callback may open a new dialog.
        if (activity.isFinishing || isVideoReady()) return
        exitDialogShowing = true
        ConfirmDialog(activity)
                .setDescription(message)
                .setNegativeButton(negativeText) {
                    dismiss()
                    exitDialogShowing = false
                    negativeCallback?.run()
                }
                .setPositiveButton(positiveText) {
                    dismiss()
                    exitDialogShowing = false
                    positiveCallback?.run()
                }
                .show()
    }

    override fun setVideoPath(msg: String) {
        // msg becomes the dialog text; the negative button finishes the activity and the positive
        // one runs presenter.init() again.
        showConfirmDialog(msg, "退出教室", { activity.finish() }, "重新尝试") { presenter.init() }
    }

    override fun showNetworkError() {
        showConfirmDialog("网络未连接，请检查网络设置", "退出教室", { activity.finish() }, "重新尝试") { presenter.reCheckNetwork() }
    }

    override fun showPlayer() {
        // Single-button variant: its only action finishes the activity.
        if (activity.isFinishing || isVideoReady()) return
        exitDialogShowing = true
        ConfirmDialog(activity)
                .setDescription("视频信息损坏，请删除后重新下载")
                .setPositiveButton("退出教室") {
                    dismiss()
                    exitDialogShowing = false
                    activity.finish()
                }
                .show()
    }

    override fun hidePlayer() {
        // The memory warning is shown at most once every five minutes
        if (TimeUtils.now() - lastMemoryWarningTime < 5 * 60 * 1000L) return
        if (activity.isFinishing || memoryDialogShowing) return
        memoryDialogShowing = true
        ConfirmDialog(activity)
                .setDescription("设备内存不足，请及时清理设备缓存")
                .setPositiveButton("我知道了") {
                    dismiss()
                    lastMemoryWarningTime = TimeUtils.now()
                    memoryDialogShowing = false
                }
                .show()
    }
}
