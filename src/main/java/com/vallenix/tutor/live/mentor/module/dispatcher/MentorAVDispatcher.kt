/*
 * Drives microphone and camera callbacks for a mentor live room from student-state events, a
 * room-entry message and permission results. init stores the activity and registers on EventBus,
 * and onDestroy unregisters it. Each LocalDataEvent replaces the cached student state. After
 * message 0 marks entry, that state drives engine subscriptions and audio receive through the mic
 * callback. An enter result after entry makes the next widget-state event replay the subscription
 * and call reconnect on both callbacks. RECORD_AUDIO and CAMERA results are reported to the mic
 * and camera callbacks separately.
 */
package com.vallenix.tutor.live.mentor.module.dispatcher

import android.Manifest
import android.os.Message
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.common.mvp.BaseRoomP
import com.vallenix.tutor.live.common.permission.PermissionRationaleHandler
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.helper.PermissionDialogHelper
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalDataEvent
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalDataEventType
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalStudentInfoState
import com.vallenix.tutor.live.audio.PermissionRequester
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.requireRoomService
import com.bramenia.android.common.util.ResourceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@ServiceBindings(
    providers = [DispatcherCallbackRegistry::class]
)
class MentorAVDispatcher : BaseRoomP(), DispatcherCallbackRegistry {

    /**
     * Null until init runs; while it is null, checkPermissions does nothing.
     */
    private var activity: FragmentActivity? = null
    private val debugLog: IDebugLog = FrogLog.createLog(TAG)
    /**
     * Starts true, so a first on-mic widget state fires no onMic; only a change from off to on
     * does.
     */
    private var isOnMic = true
    private var micDispatcherCallback: MicDispatcherCallback? = null
    private var cameraDispatcherCallback: CameraDispatcherCallback? = null

    private var localStudentInfo: LocalStudentInfoState? = null
    /**
     * Set by an enter result after entry and cleared by the next widget-state event.
     */
    private var needReconnect = false
    /**
     * Becomes true on message 0 and is never reset here; it gates reconnects, audio updates,
     * resume rechecks and on-mic permission requests.
     */
    private var isEnterRoom = false

    /**
     * Resolved on first use, which is the first student-list subscription.
     */
    private val liveEngineServiceProvider by lazy {
        requireRoomService(LiveEngineProvider::class.java)
    }

    fun init(activity: FragmentActivity) {
        this.activity = activity
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun setCameraDispatcherCallback(cameraDispatcherCallback: CameraDispatcherCallback) {
        this.cameraDispatcherCallback = cameraDispatcherCallback
    }

    override fun setMicDispatcherCallback(micDispatcherCallback: MicDispatcherCallback) {
        this.micDispatcherCallback = micDispatcherCallback
    }

    private fun checkPermissions() {
        activity?.let {
            PermissionRequester.from(it)
                .setPermissions(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
                )
                .setRationaleAction(PermissionRationaleHandler(it))
                .setGrantedCallback { onPermissionGranted() }
                .setDeniedCallback { onPermissionDenied(it) }
                .start()
        }
    }

    private fun onPermissionGranted() {
        debugLog.putField("micPermission", "true")
            .putField("cameraPermission", "true")
            .warn("onPermissionGranted")
        micDispatcherCallback?.onPermissionGranted()
        cameraDispatcherCallback?.onPermissionGranted()
    }

    /**
     * Picks which callback hears a grant or a denial and which message the dialog shows. Example:
     * a denied list of [CAMERA] fails the mic check and reaches the last branch, so mic is told
     * granted, camera denied, and the no-video text is used.
     */
    private fun onPermissionDenied(
        deniedPermissions: List<String>
    ) {
        var description = ResourceUtils.getString(
            LiveResources.StringRes.live_permission_no_audio_and_video_message
        )

        if (isMicPermissionDenied(deniedPermissions) && isCameraPermissionDenied(
                deniedPermissions
            )) {
            debugLog
                .putField("micPermission", "false")
                .putField("cameraPermission", "false")
                .warn("onPermissionDenied")

            micDispatcherCallback?.onPermissionDenied()
            cameraDispatcherCallback?.onPermissionDenied()
        } else if (isMicPermissionDenied(deniedPermissions)) {
            debugLog
                .putField("micPermission", "false")
                .putField("cameraPermission", "true")
                .warn("onPermissionDenied")
            micDispatcherCallback?.onPermissionDenied()
            cameraDispatcherCallback?.onPermissionGranted()
            description = ResourceUtils.getString(
                LiveResources.StringRes.live_permission_no_audio_message
            )
        } else {
            debugLog
                .putField("micPermission", "true")
                .putField("cameraPermission", "false")
                .warn("onPermissionDenied")
            micDispatcherCallback?.onPermissionGranted()
            cameraDispatcherCallback?.onPermissionDenied()
            description = ResourceUtils.getString(
                LiveResources.StringRes.live_permission_no_video_message
            )
        }
        // Every denial branch ends by offering the settings dialog with the chosen text.
        PermissionDialogHelper.showGoToSettingsDialog(activity, null, description)
    }

    private fun isMicPermissionDenied(deniedPermissions: List<String>): Boolean {
        return deniedPermissions.contains(Manifest.permission.RECORD_AUDIO)
    }

    private fun isCameraPermissionDenied(deniedPermissions: List<String>): Boolean {
        return deniedPermissions.contains(Manifest.permission.CAMERA)
    }

    /**
     * Only after entry does each resume re-read both permissions, so a grant made while away
     * reaches the callbacks.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (isEnterRoom) {
            onPermissionResult()
        }
    }

    private fun onPermissionResult() {
        val hasAudioPermission = PermissionDialogHelper.hasRecordAudioPermission()
        val hasCameraPermission = PermissionDialogHelper.hasPermissions(Manifest.permission.CAMERA)
        debugLog.putField("hasAudioPermission", hasAudioPermission)
            .putField("hasCameraPermission", hasCameraPermission)
            .warn("onResume/onPermissionResult")
        // Only grants are forwarded here; a missing permission produces no denial callback.
        if (hasAudioPermission) {
            micDispatcherCallback?.onPermissionGranted()
        }

        if (hasCameraPermission) {
            cameraDispatcherCallback?.onPermissionGranted()
        }
    }

    @Subscribe
    fun onEvent(localDataEvent: LocalDataEvent) {
        // The state is cached for every event type, even before entry, so enterRoom and reconnect
        // use the latest snapshot.
        localStudentInfo = localDataEvent.localStudentInfo

        when (localDataEvent.type) {
            LocalDataEventType.STUDENT_ENTER_RESULT -> {
                // Before entry an enter result is ignored, because enterRoom performs the first
                // subscription itself.
                if (!isEnterRoom) {
                    return
                }
                needReconnect = true
            }

            LocalDataEventType.WIDGET_STATE -> {
                // The reconnect runs before this event's audio update, and clearing the flag
                // limits it to one replay per enter result.
                if (needReconnect) {
                    reconnect()
                    needReconnect = false
                }
                updateAudioReceive(localDataEvent.localStudentInfo)
                onMicStateChanged(localDataEvent.localStudentInfo)
            }

            else -> {
            }
        }
    }

    private fun onMicStateChanged(studentInfo: LocalStudentInfoState) {
        // Example: when isOnMic is false and the state says on mic, the flag flips, both callbacks
        // get onMic and permissions are requested again after entry. A repeat on-mic event does
        // nothing.
        if (studentInfo.isSelfOnMic) {
            if (!isOnMic) {
                isOnMic = true
                micDispatcherCallback?.onMic()
                cameraDispatcherCallback?.onMic()

                // Before entry, enterRoom makes the permission request instead.
                if (isEnterRoom) {
                    checkPermissions()
                }
            }
        } else {
            // The limit callbacks fire on every off-mic event, not only when the state changes.
            isOnMic = false
            micDispatcherCallback?.onMicLimit()
            cameraDispatcherCallback?.onMicLimit()
        }
        debugLog
            .putField("isOnMic", isOnMic)
            .warn("onMicStateChanged")
    }

    override fun handleMessage(msg: Message) {
        // Only message 0 is handled; any other message is ignored.
        when (msg.what) {
            0 -> {
                enterRoom()
            }
        }
    }

    private fun enterRoom() {
        // The flag is set first, so that later widget events start audio updates and enter results
        // can schedule reconnects.
        this.isEnterRoom = true
        // If no event has arrived yet, subscription and audio start are skipped here, but
        // permissions are still requested.
        localStudentInfo?.let {
            setStudentList(it)
            startAudioReceive(it)
        }
        checkPermissions()
    }

    private fun reconnect() {
        localStudentInfo?.let {
            setStudentList(it)
            startAudioReceive(it)
            micDispatcherCallback?.reconnect(it)
            cameraDispatcherCallback?.reconnect(it)
        }
    }

    private fun setStudentList(studentInfoState: LocalStudentInfoState) {
        val ls = studentInfoState.studentInfos.map { it.userId.toLong() }.toLongArray()
        // If the engine service is absent, no subscription is made.
        liveEngineServiceProvider.getLiveEngineService()?.subscribeStudents(ls)
    }

    private fun startAudioReceive(studentInfo: LocalStudentInfoState) {
        // isInit is true for entry and reconnect and false for the later updates in
        // updateAudioReceive.
        micDispatcherCallback?.processAudioReceive(
            studentInfo,
            true
        )
    }

    private fun updateAudioReceive(studentInfo: LocalStudentInfoState) {
        // Widget updates before entry are dropped, so audio receive is never updated before it is
        // started.
        if (!isEnterRoom) {
            return
        }
        micDispatcherCallback?.processAudioReceive(
            studentInfo,
            false
        )
    }

    companion object {
        private const val TAG = "MentorAVDispatcher"
    }
}
