/*
 * Drives the student video panel: a container showing a render view, a loading spinner, a state
 * text or a keynote indicator, plus a camera toggle button. Each private show method sets the
 * visibility of all of these views, so after any show or state call exactly one content view is
 * visible. updateCameraButton changes the button icon and the cameraOpen flag together, and
 * CameraButtonClickListener calls it after a tap.
 */
package com.vallenix.tutor.live.mentor.module.studentvideo

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.vallenix.engine.sdk.api.VideoRenderConfig
import com.vallenix.engine.sdk.api.VideoRenderViewFactory
import com.vallenix.tutor.live.R

class MentorCameraViewWrapper(private val activity: FragmentActivity, rootView: View) {
    interface CameraViewListener {
        fun onOpenRequested()

        fun onCloseRequested()
    }

    private val container: ViewGroup = rootView.findViewById(R.id.live_video_student_container)
    private val stateText: TextView = container.findViewById(R.id.live_camera_text)
    private val loadingView: View = container.findViewById(R.id.live_student_video_progressbar)
    private val innerVideoContainer: ViewGroup = container.findViewById(R.id.live_inner_video_container)
    private val showInKeynoteAreaIndicator = container.findViewById<View>(R.id.live_video_in_keynote_indicator)
    private val cameraBtn: ImageView = rootView.findViewById(R.id.live_view_camera_btn)
    /**
     * Starts as true, so the first tap requests close unless updateCameraButton has already been
     * called.
     */
    internal var cameraOpen: Boolean = true

    /**
     * Created on first access and inserted at index 0 of the inner container, so it is drawn
     * beneath any children already there; later reads return the same view.
     */
    val videoView: View by lazy {
        VideoRenderViewFactory.CreateRenderer(activity, VideoRenderConfig.Build().createMirroredRender()).also {
            innerVideoContainer.addView(it, 0)
        }
    }

    /**
     * Taps anywhere on the container reach the callback through VideoClickListener.
     */
    fun setOnVideoClickListener(onClickListener: () -> Unit) {
        container.setOnClickListener(VideoClickListener(onClickListener))
    }

    fun setOnCameraClickListener(listener: CameraViewListener) {
        cameraBtn.setOnClickListener(CameraButtonClickListener(this, listener))
    }

    /**
     * Only the icon and flag change here; the listener is not notified.
     */
    internal fun updateCameraButton(isOpen: Boolean) {
        if (isOpen) {
            cameraBtn.setImageResource(R.drawable.live_mentor_camera_open)
            cameraOpen = true
        } else {
            cameraBtn.setImageResource(R.drawable.live_mentor_camera_closed)
            cameraOpen = false
        }
    }

    fun showLoading() {
        showLoadingView()
    }

    fun showVideo() {
        showVideoView()
    }

    fun setShowInKeynote(show: Boolean) {
        if (show) {
            showKeynoteIndicator()
        } else {
            // Turning the keynote indicator off falls back to the CLOSE state text rather than
            // restoring the video.
            showCameraState(MentorStudentVideoContract.CameraState.CLOSE)
        }
    }

    fun setCameraState(state: MentorStudentVideoContract.CameraState) {
        showCameraState(state)
    }

    private fun showLoadingView() {
        cameraBtn.visibility = View.VISIBLE
        innerVideoContainer.visibility = View.GONE
        stateText.visibility = View.GONE
        loadingView.visibility = View.VISIBLE
        showInKeynoteAreaIndicator.visibility = View.GONE
    }

    private fun showVideoView() {
        cameraBtn.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        stateText.visibility = View.GONE
        innerVideoContainer.visibility = View.VISIBLE
        showInKeynoteAreaIndicator.visibility = View.GONE
    }

    private fun showCameraState(state: MentorStudentVideoContract.CameraState) {
        // MIC_LIMIT hides the camera button so it cannot be toggled, while every other state keeps
        // it visible.
        cameraBtn.visibility = if (state === MentorStudentVideoContract.CameraState.MIC_LIMIT) View.GONE else View.VISIBLE
        stateText.visibility = View.VISIBLE
        stateText.setText(state.cameraDesc)
        loadingView.visibility = View.GONE
        innerVideoContainer.visibility = View.GONE
        showInKeynoteAreaIndicator.visibility = View.GONE
    }

    private fun showKeynoteIndicator() {
        // Keynote mode also hides the camera button, as MIC_LIMIT does.
        cameraBtn.visibility = View.GONE
        loadingView.visibility = View.GONE
        stateText.visibility = View.GONE
        innerVideoContainer.visibility = View.GONE
        showInKeynoteAreaIndicator.visibility = View.VISIBLE
    }
}
