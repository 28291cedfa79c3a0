/*
 * Sets its text size in pixels as a fraction of its own measured width. When no width fraction is
 * given, it uses a fraction of its height instead. Both fractions come from styled attributes and
 * are applied on every measure pass.
 */
package com.vallenix.tutor.live.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_PX
import androidx.appcompat.widget.AppCompatTextView
import com.vallenix.tutor.live.LiveResources

internal class PercentFontTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatTextView(context, attrs, defStyleAttr) {
    private val widthPercent: Float
    /**
     * Because this is public, a new value is picked up on the next measure. It is used only while
     * widthPercent is 0.
     */
    var heightPercent: Float = 0.toFloat()

    init {
        val a = context.obtainStyledAttributes(attrs, LiveResources.Styleable.LivePercentTextView)
        this.widthPercent = a.getFloat(LiveResources.Styleable.LivePercentTextView_live_font_size_width_percent, 0f)
        this.heightPercent = a.getFloat(LiveResources.Styleable.LivePercentTextView_live_font_size_height_percent, 0f)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var percent: Float
        var size: Int
        // A nonzero widthPercent wins; otherwise height is used. If both are 0, the text size
        // becomes 0 px. For example, a measured height of 60 px with heightPercent 0.5 gives 30 px
        // text.
        if (widthPercent != 0f) {
            percent = widthPercent
            size = measuredWidth
        } else {
            percent = heightPercent
            size = measuredHeight
        }
        setTextSize(COMPLEX_UNIT_PX, size * percent)
    }
}
