/*
 * Extends the live teacher video presenter so that teacher data also drives camera availability
 * and video sending state, and lets callers post a full-screen event on the default EventBus.
 */
package com.vallenix.tutor.live.module.large.teachervideo

import com.vallenix.tutor.live.engine.common.userdata.TeacherInfo
import com.vallenix.tutor.engine.agent.userdata.IUserData
import org.greenrobot.eventbus.EventBus

class LiveMentorQATeacherVideoPresenter : LiveTeacherVideoPresenter() {

    override fun onUserData(userData: IUserData?) {
        // The base handling runs first, so these teacher values are applied after it.
        super.onUserData(userData)
        if (userData is TeacherInfo) {
            updateTeacherInfo(userData)
        }
    }

    private fun updateTeacherInfo(teacherInfo: TeacherInfo) {
        onToggleDevice(teacherInfo.isCameraAvailable)
        onSendingState(teacherInfo.isVideoSending)
    }

    fun postFullScreenEvent() = EventBus.getDefault().post(FullScreenEvent())

}
