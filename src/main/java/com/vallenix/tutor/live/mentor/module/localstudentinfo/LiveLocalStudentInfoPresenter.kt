/*
 * Adds handling of the room-entry result on top of the shared presenter: the entry's student list
 * is stored and two events follow, STUDENT_LIST then STUDENT_ENTER_RESULT.
 */
package com.vallenix.tutor.live.mentor.module.localstudentinfo

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.mentor.userdata.StudentEnterResult

class LiveLocalStudentInfoPresenter : LocalStudentInfoPresenter() {

    override fun onUserData(userData: IUserData?) {
        super.onUserData(userData)
        when (userData) {
            is StudentEnterResult -> onStudentEnterResult(userData)
        }
    }

    private fun onStudentEnterResult(studentEnterResult: StudentEnterResult) {
        onStudentInfoList(studentEnterResult.studentInfoList)
        post(LocalDataEventType.STUDENT_ENTER_RESULT)
    }
}
