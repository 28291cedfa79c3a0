/*
 * This is the read-only view that LocalDataEvent subscribers receive. The store implements it and
 * derives the nickname values, the self flags and the online-student lists from its own lists.
 */
package com.vallenix.tutor.live.mentor.module.localstudentinfo

import com.vallenix.tutor.live.engine.common.widget.state.QAUser
import com.vallenix.tutor.live.engine.common.widget.state.StrokeUser
import com.vallenix.tutor.live.engine.mentor.userdata.StudentInfo

interface LocalStudentInfoState {
    val studentInfos: List<StudentInfo>
    fun getStudentNickname(userId: Int): String
    val strokeUser: StrokeUser
    val onlineUsers: List<QAUser>
    val newUsers: List<QAUser>
    val removedUsers: List<QAUser>
    val isSingleStudent: Boolean
    val singleStudentNickname: String
    val isSelfOnMic: Boolean
    val isSelfMuted: Boolean
    val onlineStudentInfos: List<StudentInfo>
    val otherStudentInfos: List<StudentInfo>
}
