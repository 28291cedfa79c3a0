/*
 * Adapts a Kotlin callback to a View click listener, so that each click passes the bound teacher's
 * id and mentor flag to the callback.
 */
package com.bramenia.tutor.infra.widget.business.helper

import android.view.View
import com.bramenia.tutor.model.common.teacher.TeacherBasic

internal class TeacherClickListener(
        private val clickListener: (teacherId: Int, isMentorTeacher: Boolean) -> Unit,
        private val view: View,
        private val teacher: TeacherBasic
) : View.OnClickListener {

    override fun onClick(v: View) {
        clickListener.invoke(teacher.id, teacher.isMentorTeacher)
    }
}
