/*
 * Bundles optional pre-lesson preparation items and decides whether the student has finished them.
 */
package com.bramenia.tutor.module.lesson.base.model

import com.vallenix.tutor.common.model.BaseData

data class PreLessonReady(val qqGroupInfo: QQGroupInfo? = null,
                          val mentorTeacherWeiXin: TeacherWeiXinInfo? = null,
                          val studentAssessment: StudentAssessment? = null,
                          val studentSubscribeWeChat: StudentSubscribeWeChat? = null,
                          val studentLessonTasks: List<StudentLessonTask>? = null) : BaseData() {
    companion object {
        const val FAKE_EPISODE_ID = -101
    }

    /**
     * Each checked item counts as done when it is null or finished. qqGroupInfo and
     * studentLessonTasks are not checked, so they never affect the result.
     */
    fun taskCompleted(): Boolean {
        return (mentorTeacherWeiXin == null || mentorTeacherWeiXin.status == StudentAssessment.Status.FINISHED) &&
                (studentAssessment == null || studentAssessment.status == StudentAssessment.Status.FINISHED) &&
                (studentSubscribeWeChat == null || studentSubscribeWeChat.isFollowed())
    }
}
