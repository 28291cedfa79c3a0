/*
 * Drives the local student camera in a mentor live room: open and close requests become a camera
 * permission check, engine video capture start and stop calls, and a CameraState pushed to the
 * attached view. Engine camera callbacks (first frame, error, disconnect, close) update
 * cameraStatus and isCameraAvailable. Every assignment to isCameraAvailable or isVideoOpen sends
 * an UpdateStudentVideoState to the engine, with open true only when both are true. The self
 * on-mic observable and cameraStatus together decide whether a capture start is attempted after a
 * permission grant or a reconnect.
 */
package com.vallenix.tutor.live.mentor.module.studentvideo

import android.Manifest
import android.os.Handler
import android.os.Looper
import com.vallenix.tutor.engine.agent.audio.AclProtocol
import com.vallenix.tutor.engine.agent.callback.live.CameraEventsListener
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.audio.PermissionRequester
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.common.util.PermissionRationaleHandler
import com.vallenix.tutor.live.common.util.TimeUtils
import com.vallenix.tutor.live.engine.common.userdata.UpdateStudentVideoState
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.helper.PermissionDialogHelper
import com.vallenix.tutor.live.log.LazyLogger
import com.vallenix.tutor.live.mentor.module.dispatcher.CameraDispatcherCallback
import com.vallenix.tutor.live.mentor.module.dispatcher.DispatcherCallbackRegistry
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalStudentInfoState
import com.vallenix.tutor.live.mentor.module.studentvideo.MentorStudentVideoContract.CameraState
import com.vallenix.tutor.live.module.capture.CaptureProviderRegistry
import com.vallenix.tutor.live.module.large.videomic.OnMicStateSource
import com.vallenix.tutor.live.module.userinfo.UserInfoReportService
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.getEpisodeId
import com.vallenix.tutor.live.room.roominterface.service
import com.vallenix.tutor.live.util.ValueObserver
import com.bramenia.android.common.util.ResourceUtils

@ServiceBindings(
    providers = [
        CameraController::class
    ]
)
/**
 * One instance takes requests through both CameraController types, dispatcher events through
 * CameraDispatcherCallback, and engine callbacks through CameraEventsListener, so all of them
 * share the fields below.
 */
class MentorStudentVideoPresenter : MentorStudentVideoContract.CameraController, CameraController,
    CameraDispatcherCallback, CameraEventsListener,
    RoomP<MentorStudentVideoContract.View2>() {

    private val liveEngineServiceProvider by service<LiveEngineProvider>()
    private val userInfoReportService by service<UserInfoReportService>()
    private val screenCaptureService by service<CaptureProviderRegistry>()
    private val videoMicService by service<OnMicStateSource>()

    /**
     * Read from the provider on every access rather than cached; when it is null, the engine calls
     * below are skipped without any other effect.
     */
    private val liveEngineService: AclProtocol?
        get() = liveEngineServiceProvider.getLiveEngineService()

    private var isShowInKeynote = false
    /**
     * One-shot flag: set by restoreCameraStateWhenReconnected and cleared by the next reconnect,
     * which then forces isVideoOpen true and cameraStatus INIT before deciding whether to start.
     */
    private var restoreCameraStateWhenReconnect = false
    private var isVideoOpen = true //  target state
        set(value) {
            field = value
            // Resends user data on every assignment, even when the value is unchanged; for
            // example, closeCamera sends open=false before it stops capture.
            updateStudentVideo()
        }

    /**
     * Becomes true only in onFirstFrameAvailable, and false again on error, disconnect or close,
     * so the engine is told open=true only once real frames arrive.
     */
    private var isCameraAvailable = false
        set(value) {
            field = value
            updateStudentVideo()
        }

    private val debugLog = FrogLog.createLog(TAG)

    private val currentUser = LiveAndroid.getCurrentUser()
    /**
     * -1 means no close or error has been recorded yet, and logCameraEvent then reports a duration
     * of 0.
     */
    private var closeCameraTime: Long = -1

    private var cameraStatus = CameraState.INIT
        set(value) {
            field = value
            // Each new value, repeats included, is pushed straight to the view.
            v.updateCameraState(value)
        }

    /**
     * Built lazily from DispatcherServiceProvider(this); it is first touched in attach.
     */
    private val dispatcher: DispatcherCallbackRegistry by lazy(DispatcherServiceProvider(this))

    override fun restoreCameraStateWhenReconnected() {
        restoreCameraStateWhenReconnect = true
    }

    override fun restoreCameraStateAndOpen() {
        openCamera()
    }

    override fun attach(view: MentorStudentVideoContract.View2) {
        super.attach(view)
        dispatcher.setCameraDispatcherCallback(this)
        screenCaptureService.addVideoViewProvider(v)
    }

    override fun detach() {
        super.detach()
        // Reports webcamOn with the seconds since the last recorded close, then stops capture
        // using the same id that startVideo uses.
        logCameraEvent()
        stopVideo()
    }

    override fun onServiceReady() {
        super.onServiceReady()
        // Keeps isShowInKeynote in step with the on-mic status; shouldOpenCamera reads the
        // observable's value directly instead of this field.
        videoMicService.getSelfOnMicStatusObservable().addObserver(object : ValueObserver<Boolean> {
            override fun onChanged(value: Boolean) {
                isShowInKeynote = value
            }
        })
    }

    override val viewClass: Class<MentorStudentVideoContract.View2> get() = MentorStudentVideoContract.View2::class.java

    override fun onCameraError(errorDescription: String?) {
        isCameraAvailable = false
        // The permission check separates a hardware failure (CAMERA_ERROR) from a missing
        // permission (NO_PERMISSION); the latter blocks shouldOpenCamera until onPermissionGranted
        // resets it to INIT.
        if (PermissionDialogHelper.hasPermissions(Manifest.permission.CAMERA)) {
            cameraStatus = CameraState.CAMERA_ERROR
            debugLog.putField("errMsg", "async")
                .putField("errorDescription", errorDescription)
                .info("onCameraError")
        } else {
            cameraStatus = CameraState.NO_PERMISSION
            debugLog.info("noPermission")
        }
        closeCameraTime = System.currentTimeMillis()
    }

    override fun onCameraFreezed(errorDescription: String?) {}

    override fun onCameraOpening(cameraName: String?) {
        debugLog.warn("onCameraOpening")
        // LOADING makes shouldOpenCamera refuse a second start while the camera is still opening.
        cameraStatus = CameraState.LOADING
    }

    override fun onCameraDisconnected() {
        isCameraAvailable = false
        cameraStatus = CameraState.CAMERA_ERROR
        debugLog.info("onCameraDisconnected")
        closeCameraTime = System.currentTimeMillis()
    }

    private var closeCallback: CameraController.CloseCallback? = null
    override fun onFirstFrameAvailable() {
        isCameraAvailable = true
        cameraStatus = CameraState.OPEN
        logCameraEvent()
        userInfoReportService.reportUserInfo()
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    override fun onCameraClosed() {
        isCameraAvailable = false
        cameraStatus = CameraState.CLOSE
        closeCameraTime = System.currentTimeMillis()
        // Posted to the main looper, so the callback always runs on the main thread; clearing it
        // means one closeCameraForVideoMic gets exactly one onComplete.
        mainHandler.post {
            closeCallback?.onComplete()
            closeCallback = null
        }
    }

    private fun updateStudentVideo() {
        val state = UpdateStudentVideoState().apply {
            // For example, with the camera delivering frames but isVideoOpen false, open is false.
            open = isCameraAvailable && isVideoOpen
        }
        debugLog.putField("isCameraAvailable", isCameraAvailable)
            .putField("isVideoOpen", isVideoOpen)
            .warn("updateStudentVideo")
        liveEngineService?.sendUserData(state)
    }

    private fun startVideo() {
        // Without a preview view, nothing starts and cameraStatus is left as it was.
        val view = v.previewView ?: return
        liveEngineService?.let {
            val result = it.startVideoCapture(11, view, this)
            debugLog.putField("result", result).warn("startVideo")
            // A negative return sets CAMERA_ERROR at call time; isCameraAvailable and
            // closeCameraTime are not touched on this path, unlike in onCameraError.
            if (result < 0) { // 同步
                cameraStatus = CameraState.CAMERA_ERROR
                debugLog.putField("errMsg", "sync").info("onCameraError")
            }
        }
    }

    private fun stopVideo() {
        debugLog.warn("stopVideo")
        liveEngineService?.stopVideoCapture(11)
    }

    override fun openCamera() {
        // This already sends user data; capture itself starts only later, from
        // onPermissionGranted, and only if shouldOpenCamera allows it.
        isVideoOpen = true

        currentUser?.run {
            frogLogger
                .extra("episodeId", getEpisodeId())
                .extra("userId", id)
                .logClick("webcamOn")
        }
        LazyLogger.logSecond("/mentorQA/openVideo")

        checkCameraPermission()
    }

    override fun closeCamera() {
        isVideoOpen = false

        currentUser?.run {
            frogLogger
                .extra("episodeId", getEpisodeId())
                .extra("userId", id)
                .logClick("webcamOff")
        }
        LazyLogger.logSecond("/mentorQA/closeVideo")
        stopVideo()
        // CLOSE is set at once rather than waiting for onCameraClosed, which sets it again and
        // records closeCameraTime.
        cameraStatus = CameraState.CLOSE
    }

    override fun closeCameraForVideoMic(callback: CameraController.CloseCallback) {
        // Stored before closing so onCameraClosed can complete it; a second call before the close
        // finishes replaces the earlier callback.
        closeCallback = callback
        closeCamera()
    }

    override fun getCurrentCameraState(): CameraState = cameraStatus

    override fun isShowInKeynote(): Boolean {
        return isShowInKeynote
    }

    private fun checkCameraPermission() {
        // With no activity, no permission request is made and capture never starts, although
        // isVideoOpen has already been set to true.
        v.activity?.let { activity ->
            PermissionRequester.from(activity)
                .setPermissions(Manifest.permission.CAMERA)
                .setRationaleAction(PermissionRationaleHandler(activity))
                .setGrantedCallback { onPermissionGranted() }
                .setDeniedCallback {
                    onPermissionDenied()
                    PermissionDialogHelper.showGoToSettingsDialog(
                        activity,
                        null,
                        ResourceUtils.getString(R.string.live_permission_no_video_message)
                    )
                }
                .start()
        }
    }

    override fun onPermissionGranted() {
        debugLog.warn("onPermissionGranted")
        // Only NO_PERMISSION is reset; MIC_LIMIT and every other state are kept.
        if (cameraStatus == CameraState.NO_PERMISSION) {
            cameraStatus = CameraState.INIT
        }
        if (shouldOpenCamera()) {
            startVideo()
        }
    }

    override fun onPermissionDenied() {
        debugLog.warn("onPermissionDenied")
        // MIC_LIMIT takes priority, so a denial does not overwrite it.
        if (cameraStatus != CameraState.MIC_LIMIT) {
            cameraStatus = CameraState.NO_PERMISSION
        }
    }

    override fun onMic() {
        cameraStatus = CameraState.INIT
    }

    override fun onMicLimit() {
        cameraStatus = CameraState.MIC_LIMIT
    }

    override fun reconnect(localStudentInfo: LocalStudentInfoState) {
        debugLog.warn("reconnect")
        if (restoreCameraStateWhenReconnect) {
            restoreCameraStateWhenReconnect = false
            isVideoOpen = true
            // INIT clears a blocking state such as NO_PERMISSION or MIC_LIMIT, so the
            // shouldOpenCamera check below can pass.
            cameraStatus = CameraState.INIT
        }
        if (shouldOpenCamera()) {
            startVideo()
        }
        // Resends the current open flag after every reconnect, whether or not capture was started.
        updateStudentVideo()
    }

    private fun shouldOpenCamera(): Boolean {
        val isOnMic: Boolean = videoMicService.getSelfOnMicStatusObservable().getValue()
        // For example, with isVideoOpen true and the user off mic, a status of INIT, CLOSE or
        // CAMERA_ERROR returns true, while LOADING or OPEN returns false, so a running or opening
        // camera is not started twice.
        return isVideoOpen
                && !isOnMic
                && cameraStatus != CameraState.NO_PERMISSION
                && cameraStatus != CameraState.MIC_LIMIT
                && cameraStatus != CameraState.LOADING
                && cameraStatus != CameraState.OPEN
    }

    private fun logCameraEvent() {
        // Seconds elapsed since closeCameraTime, as computed by TimeUtils.elapsedSeconds, or 0
        // when no close has been recorded.
        val duration = if (closeCameraTime != -1L)
            TimeUtils.elapsedSeconds(closeCameraTime)
        else
            0L
        currentUser?.run {
            frogLogger.extra("episodeId", getEpisodeId())
                .extra("userId", id)
                .extra("duration", duration)
                .logEvent("webcamOn")
        }
    }

    companion object {
        private const val TAG = "MentorQAStudentVideo"
    }
}
