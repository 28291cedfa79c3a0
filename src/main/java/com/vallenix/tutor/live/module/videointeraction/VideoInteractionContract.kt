/*
 * Defines the MVP contract for the video interaction screen: IView exposes the activity, root
 * view, video container and status tip helper and offers error dialogs, loading and playback
 * state, a speaking score, a completion tip and hiding, while Presenter adds nothing to
 * BasePresenter.
 */
package com.vallenix.tutor.live.module.videointeraction

import android.support.v4.app.FragmentActivity
import android.view.View
import com.vallenix.tutor.live.common.mvp.BasePresenter
import com.vallenix.tutor.live.common.mvp.BaseView
import com.vallenix.tutor.live.helper.StatusTipHelper
import com.vallenix.tutor.live.module.speaking.SpeakingScore
import com.vallenix.tutor.live.video.VideoPlayer

class VideoInteractionContract {
    interface IView : BaseView {
        val activity: FragmentActivity?

        val rootView: View?

        val videoViewContainer: View?

        val statusTipHelper: StatusTipHelper?

        fun showPermissionHintDialog()

        /**
         * Takes a retry lambda, as do the next two dialogs and showVideoRetryTip.
         */
        fun showGetResultErrorDialog(retry: () -> Unit)

        fun showVideoInfoErrorDialog(retry: () -> Unit)

        fun showNoNetworkErrorDialog(retry: () -> Unit)

        fun showSpeakingScore(speakingScore: SpeakingScore)

        fun updateVideoLoading()

        fun showVideoLoading()

        fun updateVideoUiState(state: VideoPlayer.PlayerUiState)

        fun showVideo()

        fun showCompleteTip()

        fun hide()

        fun showVideoRetryTip(retry: () -> Unit)

        fun showOfflineResourceErrorDialog()

        fun showLowDiskSpaceDialog()
    }

    interface Presenter : BasePresenter
}
