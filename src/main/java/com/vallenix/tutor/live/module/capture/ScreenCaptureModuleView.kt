/*
 * Puts a screenshot button on the play bar and reports capture results to the user. A tap checks
 * storage first and shows a dialog when storage is low. Otherwise it hides the play bar and, after
 * the common animation duration, asks the presenter to capture with this object as callback. A
 * file path then updates the gallery, shows a toast and logs an event; a null path shows a failure
 * toast.
 */
package com.vallenix.tutor.live.module.capture

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.common.helper.DialogHelper
import com.vallenix.tutor.live.room.roominterface.getEpisodeId
import com.vallenix.tutor.live.ui.PlayBar
import com.bramenia.android.common.util.DeviceUtil
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ToastUtils
import java.lang.ref.WeakReference

class ScreenCaptureModuleView(activity: Activity, val playBar: PlayBar, val presenter: ScreenCapturePresenter) :
    ScreenCaptureContract.View2, CaptureCallback {

    /**
     * Held weakly and reported as null once the activity is finishing, so every caller must cope
     * with a null activity.
     */
    private val activityRef: WeakReference<Activity> = WeakReference(activity)

    override val activity: Activity?
        get() = activityRef.get()?.takeIf { !it.isFinishing }

    /**
     * Looked up once on first use; if the activity is unavailable then, the cached result stays
     * null.
     */
    private val screenshotView: View? by lazy { activity?.findViewById<View>(LiveResources.IdRes.live_screenshot) }

    /**
     * Passing false does nothing, so an earlier listener and play bar item stay in place.
     */
    override fun setCaptureEnabled(enabled: Boolean) {
        if (enabled) {
            screenshotView?.setOnClickListener {
                if (DeviceUtil.isLowStorage(MAX_SCREENSHOT_SIZE)) {
                    activity?.let {
                        DialogHelper.createConfirmDialog(it)
                            .setTitle("无法截图")
                            .setDescription("储存空间已满，请清理空间后再试。")
                            .setCancelable(true)
                            .setPositiveButton()
                            .show()
                    }
                    return@setOnClickListener
                }
                // 隐藏播放栏
                playBar.dismissNow()
                // 延时是为了等待隐藏动画完成
                screenshotView?.postDelayed(
                    { presenter.capture(this) },
                    ResourceUtils.getInteger(LiveResources.integer.live_common_animation_duration).toLong()
                )
            }
            playBar.addItem(screenshotView)
        }
    }

    override fun onBitmapCaptured(bitmap: Bitmap?) {

    }

    override fun onFileCaptured(path: String?) {
        playBar.showAndScheduleHide()
        if (path != null) {
            ScreenCapturePresenter.notifyGalleryUpdate(activity, path)
            ToastUtils.show("截图成功，请到图库中查看")
            presenter.frogLogger.withParam("episodeId", presenter.getEpisodeId()).logEvents("appScreenshot")
        } else {
            ToastUtils.show("截图失败")
        }
    }

    companion object {
        /**
         * 10 × 1024 × 1024 = 10,485,760 bytes, passed to the low-storage check.
         */
        private const val MAX_SCREENSHOT_SIZE = 10 * 1024 * 1024L
    }
}
