/*
 * Re-sends the student's microphone and camera availability when the user returns from the
 * settings page or grants a permission, handing off to the room's UserInfoReportService. The
 * service is looked up lazily on the first report and throws IllegalStateException if the room
 * mediator does not provide it.
 */
package com.vallenix.tutor.live.module.updatestudentinfo

import com.vallenix.tutor.live.common.mvp.BaseRoomP
import com.vallenix.tutor.live.module.opencamera.OpenCameraListener
import com.vallenix.tutor.live.module.userinfo.UserInfoReportService
import com.vallenix.tutor.live.room.roominterface.IRoom
import org.greenrobot.eventbus.EventBus

class UpdateStudentInfoPresenter : BaseRoomP(), OpenCameraListener {

    private val userInfoReportService: UserInfoReportService by lazy {
        val roomInterface = getRoomInterface<IRoom>()
        val service = roomInterface.mediator.getService(UserInfoReportService::class.java)
                ?: throw IllegalStateException("service [${UserInfoReportService::class.simpleName}] not exists")
        service
    }

    fun init() {
        // Posts this presenter on the default EventBus so subscribers can receive it as the
        // OpenCameraListener that gets these callbacks.
        EventBus.getDefault().post(this@UpdateStudentInfoPresenter)
    }

    override fun backFromSettingPage() {
        sendUpdateUserInfo()
    }

    override fun onPermissionGrant() {
        sendUpdateUserInfo()
    }

    private fun sendUpdateUserInfo() {
        userInfoReportService.reportUserInfo()
    }

}
