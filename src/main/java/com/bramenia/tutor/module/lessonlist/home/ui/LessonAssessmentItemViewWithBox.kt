/*
 * View that inflates the assessment item layout into itself as soon as it is constructed.
 */
package com.bramenia.tutor.module.lessonlist.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.bramenia.tutor.module.lessonlist.R

class LessonAssessmentItemViewWithBox @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.tutor_view_lesson_assessment_item_with_box, this)
        // Turning off clipping lets children draw past this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }
}
