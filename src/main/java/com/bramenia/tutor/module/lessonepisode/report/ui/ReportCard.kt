/*
 * Gives a RelativeLayout a solid, slightly rounded background. The fill color is read from the
 * tutor_rcBackgroundColor XML attribute and falls back to gray. It is applied once, in init,
 * through a GradientDrawable.
 */
package com.bramenia.tutor.module.lessonepisode.report.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.tutor.module.lessonepisode.TutorResources

class ReportCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Only read during init, so changing it afterwards would not repaint the background.
     */
    private var backgroundColor: Int = Color.GRAY

    init {
        if (attrs != null) {
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs, TutorResources.styleable.tutor_ReportCard)
            try {
                backgroundColor = typedArray.getColor(TutorResources.styleable.tutor_ReportCard_tutor_rcBackgroundColor, Color.GRAY)
            } finally {
                typedArray.recycle()
            }
        }

        val bg = GradientDrawable().apply {
            setColor(backgroundColor)
            // The 2dp radius is converted to pixels using the application's display density rather
            // than the view's context, so a density of 3.0 gives 6px.
            cornerRadius = 2 * ApplicationHelper.getInstance().resources.displayMetrics.density
        }
        background = bg
    }
}
