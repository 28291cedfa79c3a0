/*
 * Replay counterpart of the live teacher video presenter: after the base handling of user data, a
 * TeacherInfo also sets camera availability and video sending state.
 */
package com.vallenix.tutor.live.module.large.teachervideo

import com.vallenix.tutor.live.engine.common.userdata.TeacherInfo
import com.vallenix.tutor.engine.agent.userdata.IUserData

class ReplayMentorQATeacherVideoPresenter : ReplayTeacherVideoPresenter() {

    override fun onUserData(userData: IUserData?) {
        super.onUserData(userData)
        // Other user data types get only the base handling.
        if (userData is TeacherInfo) {
            updateTeacherInfo(userData)
        }
    }

    private fun updateTeacherInfo(teacherInfo: TeacherInfo) {
        onToggleDevice(teacherInfo.isCameraAvailable)
        onSendingState(teacherInfo.isVideoSending)
    }

}
