/*
 * Keeps the student's own camera and video push in step with mic state, photo sign-in, the enter
 * flow and teacher subscription. Room user data arrives in onUserData, numbered messages in
 * handleMessage and sign-in closing via EventBus; these set flags and then call openCamera,
 * closeCamera or updateVideoStatus. The engine reports the result through cameraEventsHandler: a
 * first frame marks the camera available and starts pushing if subscribed, while an error marks it
 * failed and closes it. Changes of isCameraAvailable are sent to the teacher side, and changes of
 * hasReceivedFrame go to registered callbacks. init must run before attach-time use, UpdateStage
 * data or detach, because two lateinit fields are set there.
 */
package com.vallenix.tutor.live.module.studentvideo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.vallenix.tutor.engine.agent.audio.AclProtocol
import com.vallenix.tutor.engine.agent.callback.live.CameraEventsListenerAdapter as CameraCallback
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.engine.common.userdata.UpdateStage
import com.vallenix.tutor.live.engine.common.userdata.UpdateStudentVideoState
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.lecture.userdata.RoomApplyMicState
import com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult
import com.vallenix.tutor.live.engine.lecture.userdata.group.StudentVideoSubscribedState
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.module.capture.CaptureProviderRegistry
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.module.group.GroupInfo
import com.vallenix.tutor.live.module.group.GroupResourceHelper
import com.vallenix.tutor.live.module.opencamera.OpenCameraListener
import com.vallenix.tutor.live.module.photosignin.PhotoSignInManager
import com.vallenix.tutor.live.module.photosignin.PhotoSignInPlaceholder
import com.vallenix.tutor.live.module.studentvideo.concentration.ConcentrationApi
import com.vallenix.tutor.live.module.studentvideo.concentration.ConcentrationDetector
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.bramenia.android.common.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.IOException

/**
 * 学生区摄像头模块presenter
 */


@ServiceBindings(providers = [StudentVideoStateProvider::class])
class StudentVideoPresenter
    : RoomP<StudentVideoContract.StudentVideoView>(), UserDataHandlers.UserDataHandler, OpenCameraListener, StudentVideoContract.StudentVideoPresenter, StudentVideoStateProvider {

    // Set from the manual argument of openCamera, and of closeCamera while the camera is
    // available; while true, a non-manual openCamera is ignored until message 5 or 34 clears it.
    private var isManual = false // 是否是手动开启摄像头
    private var isSendingVideo = false // 是否正在推流
    private var isOnMic = false // 是否在麦上
    // openCamera and onSubscribeState do nothing until this is true; it is set by the
    // PhotoSignInPlaceholder event and never cleared here.
    private var isSignInClose = false // 签到关闭
    private var onEnterFlowGone = false // 是否进队存在过
    private var openCameraFailed = false // 摄像头打开失败错误
    // The first ON_RESUME only sets this, so a failed camera is retried from the second resume
    // onward.
    private var fistResumeFlag = false // 第一次进来这个app不触发打开摄像头
    private lateinit var groupInfoHolder: GroupInfo
    private var hasReceivedFrame = false
    // Set by every engine outcome (error, first frame, closed), so message 4 and the on-mic hint
    // can tell whether the camera was ever tried.
    private var hasOpenedBefore = false // 是否曾经尝试打开过摄像头
    override var isSubscribed = false // 是否被老师订阅
    private lateinit var concentrationDetector: ConcentrationDetector // 识别学生是否专注
    private val debugLogger: IDebugLog = FrogLog.createLog("StudentVideo")

    // Resolved on first use rather than at construction; throws if the room mediator has no such
    // service.
    private val liveEngineServiceProvider: LiveEngineProvider by lazy {
        val room = getRoomInterface<IRoom>()
        room.mediator.getService(LiveEngineProvider::class.java) ?: throw IllegalStateException(
                "service [${LiveEngineProvider::class.simpleName}] not exists")

    }

    private val screenCaptureService: CaptureProviderRegistry by lazy {
        val room = getRoomInterface<IRoom>()
        room.mediator.getService(CaptureProviderRegistry::class.java) ?: throw IllegalStateException(
                "service [${CaptureProviderRegistry::class.simpleName}] not exists")
    }

    override val episodeId: Int
        get() {
            return getRoomInterface<IRoom>().roomBundle.episodeId
        }

    private val liveEngineService: AclProtocol?
        get() = liveEngineServiceProvider.getLiveEngineService()

    // A set, so adding the same lambda instance twice invokes it once; nothing here removes
    // callbacks.
    private val studentVideoStateCallbacks = mutableSetOf<(Boolean) -> Unit>()

    override fun addStudentVideoStateChangedCallback(callback: (Boolean) -> Unit) {
        studentVideoStateCallbacks.add(callback)
    }

    // Notifies callbacks only on a real change, so repeated close or error events do not fire them
    // again.
    private fun setHasReceivedFrame(hasReceivedFrame: Boolean) {
        if (this.hasReceivedFrame == hasReceivedFrame) return
        this.hasReceivedFrame = hasReceivedFrame
        studentVideoStateCallbacks.forEach {
            it.invoke(hasReceivedFrame)
        }
    }

    // Remembers the direction of the last manual switch; it starts true, so message 4 reopens the
    // camera unless the user last closed it manually.
    private var lastManualCameraOperation = true

    // Sending true is unconditional, but false is sent only after a manual close or a failure. For
    // example, an automatic close through updateVideoStatus leaves isManual false, so
    // onCameraClosed sends nothing.
    private var isCameraAvailable = true
        set(value) {
            field = value
            if (!value && (isManual || openCameraFailed)) {
                sendUpdateStudentVideoState(false)
            }

            if (value) sendUpdateStudentVideoState(true) // 是可用

        }

    // Both lateinit fields are assigned only here; getDefaultAvatarId, detach and UpdateStage
    // handling throw if this has not run.
    fun init(groupInfoHolder: GroupInfo) {
        this.groupInfoHolder = groupInfoHolder
        this.concentrationDetector =
                ConcentrationDetector(getRoomInterface(), this, ConcentrationApi, this)
    }

    override val viewClass: Class<StudentVideoContract.StudentVideoView> get() = StudentVideoContract.StudentVideoView::class.java

    override fun onUserData(iUserData: IUserData) {
        when (iUserData) {
            is StudentEnterResult -> {
                //发送摄像头开启状态，初始化
                sendUpdateStudentVideoState(isCameraAvailable)
                // 进队结果回流数据中是否推流首帧的状态
                val videoSubscribedState = iUserData.videoSubscribedState
                // The enter result may already carry the subscription state; when present, it
                // takes the same path as a standalone StudentVideoSubscribedState.
                if (videoSubscribedState != null) {
                    onSubscribeState(videoSubscribedState)
                }
            }
            is StudentVideoSubscribedState -> onSubscribeState(iUserData)
            is RoomInfo -> {
                // 麦上状态切换
                val roomApplyMicState = iUserData.roomApplyMicState ?: return
                // Re-enters onUserData so room info and direct mic data share the change check
                // below.
                onUserData(roomApplyMicState)
            }
            is UpdateStage -> concentrationDetector.onStageUpdated(iUserData)
            is RoomApplyMicState -> {
                // Only a real mic change calls updateVideoStatus, so repeated room info with the
                // same mic state does not reopen or close the camera.
                if (isOnMic != iUserData.isOn) {
                    isOnMic = iUserData.isOn
                    updateVideoStatus()
                }
            }
        }
    }

    // Codes other than these four are ignored.
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            0 -> {
                onEnterFlowGone = true
                openCamera()
            }
            4 -> {
                if ((this.lastManualCameraOperation || !this.hasOpenedBefore)) {
                    openCamera()
                }
            }
            5 -> {
                isManual = false
            }
            34 -> {
                isManual = false
            }
        }
    }

    // Sign-in closing is one of the three conditions openCamera needs, so this tries to open right
    // away.
    @Subscribe
    fun onEvent(signInClose: PhotoSignInPlaceholder) {
        isSignInClose = true
        openCamera()
    }

    override fun attach(view: StudentVideoContract.StudentVideoView) {
        super.attach(view)
        // Registration comes before posting, and the posted event is this presenter itself.
        EventBus.getDefault().register(this)
        EventBus.getDefault().post(this)
        screenCaptureService.addVideoViewProvider(v)
    }

    override fun detach() {
        // Closes as a non-manual call, so lastManualCameraOperation is kept and no switch event is
        // posted.
        closeCamera()
        stopSendVideo()
        EventBus.getDefault().unregister(this)
        concentrationDetector.unregisterAppStateCallbacks()
        super.detach()
    }

    override fun openCamera(manual: Boolean) {
        debugLogger.putField("isOnMic", isOnMic)
                .putField("isManual", isManual)
                .putField("manual", manual)
                .putField("isSignInClose", isSignInClose)
                .putField("onEnterFlowGone", onEnterFlowGone)
                .warn("openCamera")
        // The switch event is posted before the guards, so a manual open while on mic still posts
        // true even though no camera opens.
        if (manual) {
            lastManualCameraOperation = true
            EventBus.getDefault().post(StudentVideoSwitchEvent(true))
        }
        if (isOnMic || !isSignInClose || !onEnterFlowGone) { // 麦上不能发摄像头;
            return
        }
        // Calls without an explicit argument use the interface's default. For example, after a
        // manual close sets isManual true, the open from updateVideoStatus returns here.
        if (isManual && !manual) return //手动关闭的情况下非手动开启无效
        isManual = manual
        liveEngineService?.stopVideoCapture(0) // 先对摄像头初始化一次
        // Without a render view nothing starts, and no callback will report success or failure.
        v.getRenderView()?.let {
            liveEngineService?.startCameraPreview(9, cameraEventsHandler, it)
        }
    }

    override fun closeCamera(manual: Boolean) {
        debugLogger.putField("isCameraAvailable", isCameraAvailable)
                .putField("isManual", isManual)
                .putField("manual", manual)
                .warn("closeCamera")
        if (manual) {
            lastManualCameraOperation = false
            EventBus.getDefault().post(StudentVideoSwitchEvent(false))
        }
        // After a failure, isCameraAvailable is false, so a close keeps the previous isManual
        // value.
        if (isCameraAvailable) {
            isManual = manual
        }
        // Detection and pushing stop even when the render view is missing and the preview stop
        // below is skipped.
        concentrationDetector.stopDetection() // 不管有没有stopSendVideo都停止专注检测
        stopSendVideo()
        liveEngineService?.stopCameraPreview(9, cameraEventsHandler, v.getRenderView() ?: return) //这里相当于释放摄像头
    }

    private fun startSendVideo() {
        debugLogger.warn("startSendVideo")
        // isSendingVideo is set only when capture was actually requested, so stopSendVideo only
        // reaches the engine after a real start.
        val renderView = v.getRenderView() ?: return
        liveEngineService?.startVideoCapture(9, renderView, cameraEventsHandler)
        isSendingVideo = true
    }

    private fun stopSendVideo() {
        debugLogger.putField("isSendingVideo", isSendingVideo)
                .warn("stopSendVideo")
        // Makes stopping idempotent; updateVideoStatus and closeCamera can both stop in one pass
        // without a second engine call.
        if (isSendingVideo) {
            liveEngineService?.stopVideoCapture(9)
            isSendingVideo = false
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Retries only after a failed open, not on every resume.
        if (this.fistResumeFlag && this.openCameraFailed) {
            this.openCamera()
        }
        this.fistResumeFlag = true
    }

    override fun onPermissionGrant() {
        this.openCamera()
    }

    private fun openCameraFailed() {
        // The flag is set before the setter runs, so the setter sees a failure and sends false to
        // the teacher side.
        openCameraFailed = true
        this.isCameraAvailable = false
        closeCamera()
        v.setCameraStatus(CameraStatus.FAILURE)
    }

    private fun openCameraSuccess() {
        // The setter always sends true here, even if true was already sent.
        this.isCameraAvailable = true
        openCameraFailed = false // 打开成功了
        v.setCameraStatus(CameraStatus.OPEN)
        // If the subscription arrived before the first frame, onSubscribeState returned early;
        // pushing starts here instead.
        if (isSubscribed) {
            startSendVideo()
        }
    }


    private val cameraEventsHandler = object : CameraCallback() {
        override fun onCameraError(error: String?) {
            debugLogger.putField("errorDescription", error).error("onCameraError")
            // The toast shows only when the camera had already produced a frame, so a failure on
            // the initial open is silent.
            if (hasReceivedFrame) {
                ToastUtils.show("抱歉，相机暂时无法启动")
            }
            setHasReceivedFrame(false)
            hasOpenedBefore = true
            v.hideLoading()
            openCameraFailed()
        }

        override fun onCameraOpening(cameraName: String?) {
            v.showLoading()
        }

        override fun onFirstFrameAvailable() {
            setHasReceivedFrame(true)
            hasOpenedBefore = true

            openCameraSuccess()
            v.hideLoading()

            if (isManual) {
                ToastUtils.show(R.string.live_group_student_camera_open)
            }
        }

        override fun onCameraClosed() {
            hasOpenedBefore = true
            setHasReceivedFrame(false)
            v.hideLoading()

            // Sends false only when isManual or openCameraFailed is set, per the setter.
            isCameraAvailable = false
            v.setCameraStatus(CameraStatus.CLOSE)

            if (isManual) {
                ToastUtils.show(R.string.live_group_student_camera_close)
            }
        }
    }


    // On mic: shows the hint, closes the camera and stops pushing. Off mic: reopens the camera
    // unless an earlier open failed. If the camera is still marked available and subscribed,
    // pushing resumes immediately after openCamera.
    private fun updateVideoStatus() {
        // 麦上关摄像头、麦下初始状态进来开摄像头
        if (isOnMic) {
            // The hint shows when the camera was working or never tried, but not after a failure
            // or close.
            if (this.isCameraAvailable || !hasOpenedBefore) {
                v.showOnMic() // 麦上提示
            }
            v.setCameraStatus(CameraStatus.ON_MIC)
            closeCamera()
        } else {
            v.setCameraStatus(CameraStatus.CLOSE_MIC)
            if (!openCameraFailed) {
                openCamera()
            } else {
                v.setCameraStatus(CameraStatus.FAILURE)
            }
        }


        // On mic, closeCamera has already stopped pushing; isCameraAvailable stays true until
        // onCameraClosed, so this second stop is a no-op.
        if (!isCameraAvailable) return

        if (isOnMic && isSubscribed) {
            stopSendVideo()
        }
        if (!isOnMic && isSubscribed) {
            startSendVideo()
        }
    }


    override fun backFromSettingPage() {

    }


    private fun onSubscribeState(subscribeState: StudentVideoSubscribedState) {
        debugLogger.putField("subscribeState", subscribeState.subscribed)
                .putField("isOnMic", isOnMic)
                .putField("isSignInClose", isSignInClose)
                .putField("isCameraAvailable", isCameraAvailable)
                .warn("onSubscribeState")

        // The subscription is stored even when returning early, so openCameraSuccess and
        // updateVideoStatus can start pushing later.
        this.isSubscribed = subscribeState.subscribed
        if (isOnMic || !isSignInClose || !isCameraAvailable) { // 初始化时进队未关闭开摄像头；如果麦上就别推流了；
            return
        }
        if (this.isSubscribed) {
            startSendVideo()
        } else {
            stopSendVideo()
        }
    }

    /**
     * 向老师区发送是否停止推流的状态
     */
    private fun sendUpdateStudentVideoState(cameraAvailable: Boolean) {
        debugLogger.putField("cameraAvailable", cameraAvailable)
                .warn("sendUpdateStudentVideoState")
        // The sent value follows the isCameraAvailable setter's rules, not whether video is
        // currently being pushed.
        val data = UpdateStudentVideoState()
        data.open = cameraAvailable
        liveEngineService?.sendUserData(data)
    }

    override fun getStudentPhoto(): Bitmap? {
        try {
            // Returns null when there is no photo file, the file is missing, an IOException
            // occurs, or the decode yields no bitmap.
            val photoFile = PhotoSignInManager.getPhotoFile(episodeId) ?: return null
            if (photoFile.exists()) {
                return BitmapFactory.decodeFile(photoFile.path)
            }
        } catch (e: IOException) {
        }
        return null
    }

    override fun getDefaultAvatarId(): Int {
        // The avatar id's hashCode picks the default avatar, so the same id always maps to the
        // same one.
        return GroupResourceHelper.getDefaultAvatar(groupInfoHolder.selfInfo.avatarId.hashCode())
    }

    override val isStudentVideoOpened: Boolean
        get() = hasReceivedFrame
}
