/*
 * Defines the view contract the student-list presenter drives: per-student volume and keynote
 * flags, single-student updates, and whole-list, empty, error and bubble states.
 */
package com.vallenix.tutor.live.mentor.module.studentlist

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.engine.mentor.userdata.StudentInfo
import com.vallenix.tutor.live.module.capture.OverSurfaceViewProvider

interface StudentListContract {
    interface View2 : MvpView, OverSurfaceViewProvider {
        /**
         * The presenter passes the raw audio level divided by 10, so a level of 7 arrives as 0.7.
         */
        fun setUserVolume(userId: Int, value: Float)
        fun setUserInKeynote(userId: Int, inKeynote: Boolean)
        fun updateStudent(studentInfo: StudentInfo)
        fun showError(name: String)

        fun showStudentList(studentInfos: List<StudentInfo>)

        fun showEmpty()

        fun hideBubble()
    }
}
