/*
 * A CardView whose corner radius is its measured width times a fraction. The fraction is the
 * larger of the constructor argument and the styled attribute. Below Lollipop the radius is never
 * updated, and corner-overlap padding and elevation are switched off.
 */
package com.vallenix.tutor.live.ui.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.vallenix.tutor.live.LiveResources
import kotlin.math.max

/**
 * 设置圆角为CardView的一定比例
 */
open class PercentCornerCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, cornerWidthPercent: Float = 0F) :
        CardView(context, attrs, defStyleAttr) {
    private var cornerWidthPercent: Float = 0F

    init {
        val typeArray = context.obtainStyledAttributes(attrs, LiveResources.Styleable.LivePercentCornerCardView)
        // Taking the max means neither source can lower the other's value. Both default to 0,
        // which gives square corners.
        this.cornerWidthPercent = max(cornerWidthPercent, typeArray.getFloat(LiveResources.Styleable.LivePercentCornerCardView_live_corner_width_percent, 0F))
        typeArray.recycle()

        // Before Lollipop, CardView adds padding for its shadows and for corner-overlap
        // prevention; these settings turn both off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            preventCornerOverlap = false
            cardElevation = 0f
            maxCardElevation = 0f
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        } else {
            // This runs after super.onMeasure, so measuredWidth is already set. For example, a
            // width of 300 px with a percent of 0.1 gives a 30 px radius.
            radius = measuredWidth * cornerWidthPercent
        }
    }

    /**
     * This only stores the value and invalidates. The radius itself changes on the next measure
     * pass, not on redraw.
     */
    fun setPercentWidthCorner(percentWidthCorner: Float) {
        this.cornerWidthPercent = percentWidthCorner
        invalidate()
    }
}
