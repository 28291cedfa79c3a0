/*
 * Forwards the clicked item to the listener as a stage exam.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.view.View
import com.bramenia.tutor.module.lesson.base.model.StageExam

internal class StageExamClickListener(
        private val listener: LessonAgendaCardView.LessonAgendaCardListener?,
        private val bindData: LessonAgendaCardView.EpisodeOtherViewObject<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The cast runs only when listener is non-null and throws ClassCastException if data is
        // not a StageExam.
        listener?.onStageExamClick(bindData.data as StageExam)
    }
}
