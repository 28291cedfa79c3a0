/*
 * Forwards the clicked item to the listener as homework.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.view.View
import com.bramenia.tutor.module.lesson.base.model.StudentHomework

internal class HomeworkClickListener(
        private val listener: LessonAgendaCardView.LessonAgendaCardListener?,
        private val bindData: LessonAgendaCardView.EpisodeViewObject
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // bindData is first cast to EpisodeOtherViewObject, then data to StudentHomework; either
        // throws ClassCastException on a mismatch, and neither runs with a null listener.
        listener?.onHomeworkClick((bindData as LessonAgendaCardView.EpisodeOtherViewObject<*>).data as StudentHomework)
    }
}
