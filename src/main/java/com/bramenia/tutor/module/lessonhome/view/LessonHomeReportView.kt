/*
 * Inflates the lesson user report item layout into this ConstraintLayout, with JvmOverloads
 * supplying the constructors Android needs for creation from code and XML.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.bramenia.tutor.module.lessonhome.LessonHomeResources

class LessonHomeReportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(
            context,
            LessonHomeResources.LayoutIds.tutor_view_lesson_user_report_item,
            this
        )
        // Turning clipping off lets children draw beyond these bounds and padding.
        clipChildren = false
        clipToPadding = false
    }
}
