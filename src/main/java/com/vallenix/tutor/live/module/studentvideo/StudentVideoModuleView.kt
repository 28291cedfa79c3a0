/*
 * Drives the student video pane from the statuses the presenter pushes in. Pressing the camera
 * button only asks the presenter to open or close the camera. The pane changes when the presenter
 * calls setCameraStatus, which swaps the button icon, the photo overlay and the enabled state. The
 * last status is kept in cameraStatus, and cameraOpened decides what the next click asks for.
 * Opening stamps a start time, and a later CLOSE logs how long the camera stayed open.
 */
package com.vallenix.tutor.live.module.studentvideo

import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.vallenix.engine.sdk.api.VideoRenderConfig
import com.vallenix.engine.sdk.api.VideoRenderViewFactory
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.module.capture.CaptureType
import com.vallenix.tutor.live.ui.PlayBar
import com.vallenix.tutor.live.ui.widget.GroupLoadingView

class StudentVideoModuleView(rootView: View,
                             private val playBar: PlayBar,
                             private val activity: FragmentActivity,
                             private val presenter: StudentVideoContract.StudentVideoPresenter)
    : StudentVideoContract.StudentVideoView {

    private val videoContainer: FrameLayout
    private val cameraButton: ImageView
    private val picture: ImageView
    private val loadingWrapper: View
    private val loadingView: GroupLoadingView
    private val onMicView: View
    private val onMicBackground: View

    /**
     * Created on the first getRenderView call and added to videoContainer only then.
     */
    private var renderView: View? = null
    /**
     * Zero means no open has been recorded yet, so reportOpenDuration skips logging.
     */
    private var startTime: Long = 0
    private var studentPhoto: Bitmap? = null
    private var cameraOpened: Boolean = false
    private var photoLoaded: Boolean = false
    private var cameraStatus: CameraStatus = CameraStatus.CLOSE

    init {
        videoContainer = rootView.findViewById(R.id.live_view_student_video)!!

        cameraButton = rootView.findViewById(R.id.live_camera)!!
        picture = rootView.findViewById(R.id.live_view_student_picture)!!
        loadingWrapper = rootView.findViewById(R.id.live_view_student_video_loading_wrapper)!!
        loadingView = rootView.findViewById(R.id.live_view_student_video_loading)
        onMicView = rootView.findViewById(R.id.live_view_student_video_on_mic)!!
        onMicBackground = rootView.findViewById(R.id.live_view_student_video_on_mic_bg)!!
        // The click does not change the pane itself; the icon and cameraOpened change only when
        // the presenter answers with setCameraStatus.
        cameraButton.setOnClickListener {
            playBar.toggle()
            if (cameraOpened) {
                presenter.closeCamera(true)
            } else {
                presenter.openCamera(true)
            }
        }
        playBar.addItem(cameraButton)
    }

    /**
     * Elapsed time since recordOpenStart, e.g. start 1000 and now 6000 logs a duration of 5000; a
     * zero or negative span is dropped.
     */
    private fun reportOpenDuration() {
        if (startTime == 0L) {
            return
        }
        val currentTimeMillis = System.currentTimeMillis() - startTime
        if (currentTimeMillis <= 0) {
            return
        }
        presenter.frogLogger
                .withParam("episodeid", presenter.episodeId)
                .withParam("duration", currentTimeMillis)
                .logEvents("/click/mvpClassroom/openVideo")
    }

    private fun recordOpenStart() {
        presenter.frogLogger
                .withParam("episodeid", presenter.episodeId)
                .logOnce("/click/mvpClassroom/openVideo")
        startTime = System.currentTimeMillis()
    }

    /**
     * Returns the render view only while the camera is OPEN, so in every other status the capture
     * gets null for this pane.
     */
    override fun getVisibleVideoView(captureType: CaptureType): List<View>? {
        if (cameraStatus != CameraStatus.OPEN) {
            return null
        }
        val view = getRenderView()
        return if (view != null) listOf(view) else null
    }

    /**
     * A call from getVisibleVideoView also creates and attaches the renderer on first use.
     */
    override fun getRenderView(): View? {
        if (renderView == null) {
            renderView = VideoRenderViewFactory.CreateRenderer(activity, VideoRenderConfig.Build().createRectangleRenderer())
            videoContainer.addView(renderView)
        }
        return renderView
    }

    override fun setCameraStatus(cameraStatus: CameraStatus) {
        // Updates that arrive while the activity is finishing are dropped, and the stored status
        // stays as it was.
        if (activity.isFinishing) {
            return
        }

        // Every status first clears any loading indicator left by showLoading.
        loadingWrapper.visibility = View.GONE
        loadingView.visibility = View.GONE

        when (cameraStatus) {
            CameraStatus.OPEN -> {
                cameraButton.setImageResource(R.drawable.live_camera_open)
                picture.visibility = View.GONE
                // Re-enables the button that a FAILURE status disabled.
                cameraButton.isEnabled = true
                cameraOpened = true
                recordOpenStart()
            }

            CameraStatus.CLOSE -> {
                // A CLOSE that follows FAILURE or ON_MIC returns before the status is stored. For
                // example, FAILURE then CLOSE keeps the failure icon, the disabled button and the
                // FAILURE status.
                if (this.cameraStatus == CameraStatus.FAILURE || this.cameraStatus == CameraStatus.ON_MIC) {
                    return
                }
                cameraButton.setImageResource(R.drawable.live_camera_close)
                picture.visibility = View.VISIBLE
                cameraOpened = false
                updateAvatar()
                reportOpenDuration()
            }

            CameraStatus.ON_MIC -> {
                cameraButton.setImageResource(R.drawable.live_camera_failure)
                picture.visibility = View.VISIBLE
                cameraOpened = false
                updateAvatar()
            }

            // Only resets the icon and hides the on-mic overlay; it leaves the picture,
            // cameraOpened and the enabled state unchanged.
            CameraStatus.CLOSE_MIC -> {
                cameraButton.setImageResource(R.drawable.live_camera_close)
                hideOnMic()
            }

            CameraStatus.FAILURE -> {
                cameraButton.setImageResource(R.drawable.live_camera_failure)
                picture.visibility = View.VISIBLE
                cameraButton.isEnabled = false
                cameraOpened = false
                updateAvatar()
            }

            else -> {
            }
        }
        // Runs only when no branch returned early, so the CLOSE guard above depends on it.
        this.cameraStatus = cameraStatus
    }

    override fun showLoading() {
        loadingWrapper.visibility = View.VISIBLE
        loadingView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loadingWrapper.visibility = View.GONE
        loadingView.visibility = View.GONE
    }

    override fun showOnMic() {
        onMicView.visibility = View.VISIBLE
        onMicBackground.visibility = View.VISIBLE
    }

    /**
     * Also called from the CLOSE_MIC branch of setCameraStatus.
     */
    fun hideOnMic() {
        onMicView.visibility = View.GONE
        onMicBackground.visibility = View.GONE
    }

    // The student photo is fetched only once; without it the default avatar is shown.
    private fun updateAvatar() {
        // Because photoLoaded is set after the first call, the presenter is not asked again even
        // when it returned null.
        if (studentPhoto == null && !photoLoaded) {
            studentPhoto = presenter.getStudentPhoto()
        }
        val bitmap = studentPhoto
        if (bitmap == null) {
            picture.setImageResource(presenter.getDefaultAvatarId())
        } else {
            picture.setImageBitmap(bitmap)
        }
        photoLoaded = true
    }
}
