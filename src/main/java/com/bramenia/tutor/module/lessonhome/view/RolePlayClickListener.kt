/*
 * Forwards the clicked item to the listener as a role play.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.view.View
import com.bramenia.tutor.module.lesson.base.model.StudentRolePlay

internal class RolePlayClickListener(
        private val listener: LessonAgendaCardView.LessonAgendaCardListener?,
        private val bindData: LessonAgendaCardView.EpisodeOtherViewObject<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The cast runs only when listener is non-null and throws ClassCastException if data is
        // not a StudentRolePlay.
        listener?.onRolePlayClick(bindData.data as StudentRolePlay)
    }
}
