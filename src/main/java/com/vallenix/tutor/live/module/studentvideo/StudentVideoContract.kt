/*
 * Declares the MVP pair for the student video pane: the view supplies a render surface and shows
 * camera, loading and on-mic states, while the presenter opens or closes the camera and exposes
 * the episode id and event logger.
 */
package com.vallenix.tutor.live.module.studentvideo

import android.view.View
import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.common.mvp.Presenter
import com.vallenix.tutor.live.frog.FrogLogger
import com.vallenix.tutor.live.module.capture.VideoViewProvider

interface StudentVideoContract {

    interface StudentVideoView : MvpView, VideoViewProvider {

        fun getRenderView(): View?

        fun setCameraStatus(cameraStatus: CameraStatus)

        fun showLoading()

        fun hideLoading()

        fun showOnMic()
    }

    interface StudentVideoPresenter : Presenter<StudentVideoContract.StudentVideoView>, StudentPhotoProvider {

        val episodeId: Int

        val frogLogger: FrogLogger

        /**
         * The view's camera button passes true for manual; other callers get false by default.
         */
        fun closeCamera(manual: Boolean = false)

        fun openCamera(manual: Boolean = false)
    }
}
