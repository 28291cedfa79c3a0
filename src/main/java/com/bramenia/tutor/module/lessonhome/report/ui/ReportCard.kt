/*
 * Card layout whose background is a rounded GradientDrawable. Its fill color comes from the
 * optional tutor_rcBackgroundColor attribute and falls back to gray when that attribute or the
 * whole attribute set is missing.
 */
package com.bramenia.tutor.module.lessonhome.report.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.tutor.module.lessonhome.LessonHomeResources

class ReportCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private var backgroundColor: Int = Color.GRAY
    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, LessonHomeResources.styleable.tutor_ReportCard)
            try {
                backgroundColor = typedArray.getColor(LessonHomeResources.styleable.tutor_ReportCard_tutor_rcBackgroundColor, Color.GRAY)
            } finally {
                // Recycled in finally, so the TypedArray is released even if reading the color
                // throws.
                typedArray.recycle()
            }
        }
        background = GradientDrawable().apply {
            setColor(backgroundColor)
            // The radius is 2dp converted to pixels with the application's display density; at
            // density 3.0 that is 6px.
            cornerRadius = ApplicationHelper.getInstance().resources.displayMetrics.density * 2f
        }
    }
}
