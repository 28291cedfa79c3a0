/*
 * Forwards the clicked item to the listener as an extension practice.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.view.View
import com.bramenia.tutor.module.lesson.base.model.StudentExtensionPractice

internal class ExtensionPracticeClickListener(
        private val listener: LessonAgendaCardView.LessonAgendaCardListener?,
        private val bindData: LessonAgendaCardView.EpisodeOtherViewObject<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The cast runs only when listener is non-null and throws ClassCastException if data is
        // not a StudentExtensionPractice.
        listener?.onExtensionPracticeClick(bindData.data as StudentExtensionPractice)
    }
}
