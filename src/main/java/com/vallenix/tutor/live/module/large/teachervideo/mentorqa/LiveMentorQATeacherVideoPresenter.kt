/*
 * Extends the live teacher-video presenter so that, after the base handling of user data, a
 * TeacherInfo feeds its camera availability into onToggleDevice and its video-sending flag into
 * onSendingState. Other data types get only the base handling.
 */
package com.vallenix.tutor.live.module.large.teachervideo.mentorqa

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.userdata.TeacherInfo
import com.vallenix.tutor.live.module.large.teachervideo.LiveTeacherVideoPresenter

/**
 * 播放老师端视频组件的presenter。
 */
class LiveMentorQATeacherVideoPresenter : LiveTeacherVideoPresenter() {

    override fun onUserData(data: IUserData?) {
        super.onUserData(data)
        if (data is TeacherInfo) {
            updateTeacherInfo(data)
        }
    }

    private fun updateTeacherInfo(teacherInfo: TeacherInfo) {
        onToggleDevice(teacherInfo.isCameraAvailable)
        onSendingState(teacherInfo.isVideoSending)
    }
}
