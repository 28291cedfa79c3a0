/*
 * Reports the current user's avatar, nickname, microphone and camera availability to the live
 * engine through sendUserData, and skips reports that would repeat the last successful one. The
 * three reportUserInfo overloads fill in any missing flag from a live permission check and all end
 * in sendUpdateUserInfo. The shared state is forceUpdate plus the last sent flags, and it changes
 * only after a send succeeds. Room messages and the ON_START lifecycle event also start rechecks.
 * Logging happens only after init has supplied a logger.
 */
package com.vallenix.tutor.live.module.userinfo

import android.Manifest
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.audio.PermissionRequester
import com.vallenix.tutor.live.common.mvp.BaseRoomP
import com.vallenix.tutor.live.engine.common.userdata.UpdateUserInfo
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.helper.PermissionDialogHelper
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.bramenia.android.common.util.StringUtils

@ServiceBindings(providers = [UserInfoReportService::class])
class UserInfoReportPresenter : BaseRoomP(), UserInfoReportService {
    private var logger: IDebugLog? = null

    private val liveEngineServiceProvider: LiveEngineProvider by lazy {
        val roomInterface = getRoomInterface<IRoom>()
        val service = roomInterface.mediator.getService(LiveEngineProvider::class.java)
                ?: throw IllegalStateException("service [${LiveEngineProvider::class.simpleName}] not exists")
        service
    }

    /** 强制上报 */
    private var forceUpdate = true
    /**
     * The baselines are the permission states at construction time. Because forceUpdate starts
     * true, the first report is still sent even if it matches them.
     */
    private var lastAudioAvailable = PermissionDialogHelper.hasRecordAudioPermission()
    private var lastCameraAvailable = PermissionDialogHelper.hasPermissions(Manifest.permission.CAMERA)

    fun init(logger: IDebugLog) {
        this.logger = logger
    }

    override fun reportUserInfo(micAvailable: Boolean, cameraAvailable: Boolean) {
        sendUpdateUserInfo(micAvailable, cameraAvailable)
    }

    override fun reportUserInfo(micAvailable: Boolean) {
        reportUserInfo(micAvailable, PermissionDialogHelper.hasPermissions(Manifest.permission.CAMERA))
    }

    override fun reportUserInfo() {
        reportUserInfo(PermissionDialogHelper.hasRecordAudioPermission())
    }

    private fun sendUpdateUserInfo(micAvailable: Boolean, cameraAvailable: Boolean) {
        // Example: with forceUpdate false and last values mic=true, camera=false, a call with
        // (true, false) returns without sending, while a call with (false, false) goes on to send.
        if (!forceUpdate && micAvailable == lastAudioAvailable && cameraAvailable == lastCameraAvailable) {
            return
        }
        // With no current user or no engine service, it returns without touching the state, so a
        // later call retries the same report.
        val user = LiveAndroid.getCurrentUser() ?: return
        val liveEngineService = liveEngineServiceProvider.getLiveEngineService()
                ?: return
        val userInfo = UpdateUserInfo().apply {
            // A blank avatar or nickname is sent as an empty string instead of the raw value.
            avatarId = if (StringUtils.isNotBlank(user.avatarId)) user.avatarId else ""
            nickname = if (StringUtils.isNotBlank(user.nickname)) user.nickname else ""

            this.isMicAvailable = micAvailable
            this.isCameraAvailable = cameraAvailable
        }
        val result = liveEngineService.sendUserData(userInfo)
        // State is committed only on success. After a failed send, forceUpdate and the last flags
        // stay the same, so an identical next call is not treated as a duplicate.
        if (result) {
            forceUpdate = false
            lastAudioAvailable = micAvailable
            lastCameraAvailable = cameraAvailable
            logger?.putField("userInfo", userInfo)?.warn("sendUpdateUserInfo/success")
        } else {
            logger?.putField("userInfo", userInfo)?.putField("result", result)?.info("sendUpdateUserInfo/fail")
        }
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            // Message 4 forces the next send even when the flags are unchanged, then rechecks both
            // permissions.
            4 -> {
                forceUpdate = true
                recheckPermissionsAndReport()
            }
            47 -> {
                // Message 47 carries the microphone flag in arg1, and any positive value counts as
                // available. The camera flag comes from a fresh permission check.
                reportUserInfo(msg.arg1 > 0)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        recheckPermissionsAndReport()
    }

    private fun recheckPermissionsAndReport() {
        // While a permission request is in progress, the last sent flags are reused instead of
        // querying permissions. Unless forced, that report is then skipped as unchanged.
        val canRequestPermission = !PermissionRequester.isRequesting()
        reportUserInfo(if (canRequestPermission) PermissionDialogHelper.hasRecordAudioPermission() else lastAudioAvailable,
                if (canRequestPermission) PermissionDialogHelper.hasPermissions(Manifest.permission.CAMERA) else lastCameraAvailable)
    }
}
