/*
 * View that inflates the lesson item layout into itself when it is constructed.
 */
package com.bramenia.tutor.module.lessonlist.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.bramenia.tutor.module.lessonlist.R

class LessonItemViewWithBox @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.tutor_view_lesson_list_item_with_box, this)
        // With clipping off, children can draw outside this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }
}
