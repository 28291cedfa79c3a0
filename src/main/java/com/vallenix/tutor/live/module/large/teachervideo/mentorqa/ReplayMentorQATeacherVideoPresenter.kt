/*
 * Extends the replay teacher-video presenter so that, after base handling, a TeacherInfo in user
 * data drives onToggleDevice from camera availability and onSendingState from the video-sending
 * flag. Other data gets only the base handling.
 */
package com.vallenix.tutor.live.module.large.teachervideo.mentorqa

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.userdata.TeacherInfo
import com.vallenix.tutor.live.module.large.teachervideo.ReplayTeacherVideoPresenter

class ReplayMentorQATeacherVideoPresenter : ReplayTeacherVideoPresenter() {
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
