/*
 * Declares the operations a mentor video presenter drives on its screen: video statuses for both
 * areas, volume levels, permission checks, show and hide, and access to the views that render
 * streams.
 */
package com.vallenix.tutor.live.module.mentorvideo

import android.view.View
import com.vallenix.tutor.live.common.mvp.MvpView

interface MentorVideoContract {

    interface MentorVideoView : MvpView {
        fun setVideoStatus(status: MentorVideoPresenter.VideoStatus)

        fun setStudentVideoStatus(status: MentorVideoPresenter.VideoStatus)

        fun hideVideos()

        fun showAvatar(avatarId: String)

        fun setStudentVolume(volume: Int)

        fun setMentorVolume(volume: Int)

        fun requestAudioPermission(callback: (success: Boolean) -> Unit)

        fun hasCameraPermission(): Boolean

        fun showConnectFailure()

        fun getMentorVideoView(): View

        fun getStudentVideoView(): View

        fun show()

        fun hide()

    }
}
