package com.bramenia.tutor.module.lessonhome.view

import android.view.View
import com.bramenia.tutor.module.lesson.base.model.LittleTeacher

internal class LittleTeacherClickListener(
        private val listener: LessonAgendaCardView.LessonAgendaCardListener?,
        private val bindData: LessonAgendaCardView.EpisodeOtherViewObject<*>
) : View.OnClickListener {
    /**
     * data is cast once, for the first argument, and the cast throws ClassCastException if the
     * bound item is not a LittleTeacher.
     */
    override fun onClick(v: View?) {
        listener?.onLittleTeacherStatusClick((bindData.data as LittleTeacher).littleTeacherStatus,
                bindData.data.littleTeacherId, bindData.data.episodeId)
    }
}
