/*
 * Adds scene-based event logging to the video player's exit confirmation, loading and engine-error
 * handling. The shared TranscodedVideoPresenter supplies the play scene and logEvent, so each
 * override first logs an event picked by scene and then hands off to the PlayVideoModuleView
 * behaviour. The exit dialog instead ends playback itself once the user confirms.
 */
package com.bramenia.tutor.module.playvideo.aspect

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.playvideo.R
import com.bramenia.tutor.module.playvideo.aspect.trace.PlayVideoModuleView
import com.bramenia.tutor.module.video.slices.base.BaseVideoContract
import com.bramenia.tutor.module.video.slices.base.model.VideoPlayScene

/**
 * 退出或中断播放的弹窗布局.
 *
 * 提供退出操作确认弹窗，并按播放场景上报点击与弹窗事件。
 */
internal class PlayVideoExitLayout(
        activity: FragmentActivity?,
        rootView: View,
        videoLayoutConfig: BaseVideoContract.VideoLayoutConfig,
        transcodedVideoPresenter: TranscodedVideoPresenter
) : PlayVideoModuleView(activity, rootView, videoLayoutConfig,transcodedVideoPresenter), VideoLogger
{
    private val presenter: TranscodedVideoPresenter

    init
    {
        this.presenter = transcodedVideoPresenter
    }

    override fun showExitDialog()
    {
        val hostActivity = hostActivity

        // With no host activity the dialog is never built, so neither button can log or exit.
        if (hostActivity != null) {
            createConfirmDialog(hostActivity)
                    .setDescription(ResourceUtils.getString(R.string.tutor_prestudy_video_exit_title))
                    .setNegativeButton(ResourceUtils.getString(R.string.tutor_prestudy_video_exit_negative_hint)) { dialog ->
                        presenter.logEvent("/click/preclass/cancelExit")

                        dialog.dismiss()
                    }
                    .setPositiveButton(ResourceUtils.getString(R.string.tutor_prestudy_video_exit_positive_hint)) { dialog ->
                        presenter.logEvent("/click/preclass/confirmExit")

                        dialog.dismiss()

                        // On confirm the order is: log, dismiss the dialog, disable the control
                        // view, then call exitPlayback.
                        controlView.setEnabled(false)

                        exitPlayback()
                    }
                    .show()
        }
    }

    override fun hideLoading()
    {
        // Only the INTERACTION scene logs the fail-popup event here; other scenes go straight to
        // the base behaviour.
        if (isInteractionScene) {
            presenter.logEvent("/event/analysisVideo/failPopup")
        }

        super.hideLoading()
    }

    override fun showEngineErrorDialog(code: Int)
    {
        // As in hideLoading, only INTERACTION logs; the error code is passed to the base unchanged
        // and is not part of the event.
        if (isInteractionScene) {
            presenter.logEvent("/event/analysisVideo/abnormalPopup")
        }

        super.showEngineErrorDialog(code)
    }

    private val isInteractionScene: Boolean
        get()=presenter.videoPlayScene == VideoPlayScene.INTERACTION

    // Each call logs a scene-specific click whatever the visible value, exit for PRESTUDY and
    // return for INTERACTION; other scenes log nothing.
    override fun setProgressVisible(visible: Boolean)
    {
        presenter.let { it ->
            when (it.videoPlayScene) {
                VideoPlayScene.PRESTUDY -> it.logEvent("/click/preclass/exit")
                VideoPlayScene.INTERACTION -> it.logEvent("/click/analysisVideo/return")
                else -> {
                    //nothing
                }
            }
        }

        super.setProgressVisible(visible)
    }
}
