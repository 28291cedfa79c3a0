/*
 * Presents the student camera panel for a presenter. It maps each state passed to
 * updateCameraState onto a MentorCameraViewWrapper display, forwards camera-button taps as
 * openCamera or closeCamera, and toggles the toolbar panel on video taps. The wrapper is lazy, but
 * the init block touches it, so it exists once construction ends. The preview and capture views
 * are the wrapper's one render view.
 */
package com.vallenix.tutor.live.mentor.module.studentvideo

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.helper.ToolbarPanel
import com.vallenix.tutor.live.module.capture.CaptureType

class MentorStudentVideoView(
        override val activity: FragmentActivity,
        rootView: View,
        private val presenter: MentorStudentVideoContract.CameraController,
        livePlayBarHelper: ToolbarPanel
) : MentorStudentVideoContract.View2, MentorCameraViewWrapper.CameraViewListener {
    companion object {}

    private val logger: IDebugLog = FrogLog.createLog("MentorStudentVideoModuleView")
    private val cameraViewWrapper by lazy {
        MentorCameraViewWrapper(activity, rootView)
    }

    override val previewView: View? get() = cameraViewWrapper.videoView

    init {
        cameraViewWrapper.setOnVideoClickListener { livePlayBarHelper.toggle() }
        cameraViewWrapper.setOnCameraClickListener(this)
    }

    override fun release() {
        super<MentorStudentVideoContract.View2>.release()
    }

    override fun updateCameraState(state: MentorStudentVideoContract.CameraState) {
        logger.putField("currentCameraState", state).warn("updateCameraState")
        // runOnUiThread lets this be called from any thread; the log line is written on the
        // calling thread first.
        activity.runOnUiThread {
            when (state) {
                MentorStudentVideoContract.CameraState.INIT,
                MentorStudentVideoContract.CameraState.LOADING ->
                    cameraViewWrapper.showLoading()
                MentorStudentVideoContract.CameraState.OPEN ->
                    cameraViewWrapper.showVideo()
                // A closed camera shows either the keynote indicator or the CLOSE text, depending
                // on the presenter.
                MentorStudentVideoContract.CameraState.CLOSE ->
                    cameraViewWrapper.setShowInKeynote(presenter.isShowInKeynote())
                MentorStudentVideoContract.CameraState.CAMERA_ERROR,
                MentorStudentVideoContract.CameraState.NO_PERMISSION,
                MentorStudentVideoContract.CameraState.MIC_LIMIT ->
                    cameraViewWrapper.setCameraState(state)
            }
        }
    }

    override fun getVisibleVideoView(captureType: CaptureType): List<View>? {
        // Capture gets the render view only while the presenter reports OPEN; any other state
        // yields null, not an empty list.
        return if (presenter.getCurrentCameraState() == MentorStudentVideoContract.CameraState.OPEN) {
            listOf(cameraViewWrapper.videoView)
        } else {
            null
        }
    }

    override fun onOpenRequested() {
        presenter.openCamera()
    }

    override fun onCloseRequested() {
        presenter.closeCamera()
    }
}
