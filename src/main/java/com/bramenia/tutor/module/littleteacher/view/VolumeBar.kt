/*
 * Draws a horizontal row of small bars that acts as a level meter. Every constructor reads styled
 * attributes for the bar count, bar size, gap and corner radius, then builds that many child
 * views. setVolume colours the first volume bars active and the rest inactive. volumeItems keeps
 * the bars in order, so setVolume indexes them directly.
 */
package com.bramenia.tutor.module.littleteacher.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.littleteacher.R

class VolumeBar : LinearLayout {

    private val volumeItems: MutableList<View> = ArrayList()

    constructor(context: Context?) : super(context) {
        readAttributes(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
                context,
                attrs,
                defStyleAttr) {
        readAttributes(attrs)
    }

    /**
     * With no primary constructor, these initializers run before each secondary constructor body,
     * so readAttributes' values are not reset to zero afterwards.
     */
    private var itemWidth: Int = 0
    private var itemHeight: Int = 0
    private var itemGap: Int = 0
    private var itemRadius: Float = 0F

    private fun readAttributes(attrs: AttributeSet?) {
        val array =
                    context.obtainStyledAttributes(attrs, R.styleable.tutor_little_teacher_VolumeBar, 0, 0)
        val maxVolume: Int
        try {
            // Defaults to 10 bars. A count of zero or less leaves the bar empty, because the loop
            // below then runs no times.
            maxVolume = array.getInt(R.styleable.tutor_little_teacher_VolumeBar_tutor_little_teacher_maxVolume, 10)
            val itemWidthAttr = R.styleable.tutor_little_teacher_VolumeBar_tutor_little_teacher_volume_item_width
            val itemHeightAttr = R.styleable.tutor_little_teacher_VolumeBar_tutor_little_teacher_volume_item_height
            val itemGapAttr = R.styleable.tutor_little_teacher_VolumeBar_tutor_little_teacher_volume_item_gap
            val itemRadiusAttr = R.styleable.tutor_little_teacher_VolumeBar_tutor_little_teacher_volume_item_radius

            // Fallback sizes are in dp and are scaled by the application's display density,
            // truncating rather than rounding. For example, at density 2.75 the 3dp width becomes
            // 8 px and the 12dp height becomes 33 px.
            val scaleDensity = ApplicationHelper.getInstance().resources.displayMetrics.density
            itemWidth = array.getDimensionPixelSize(itemWidthAttr, (3F * scaleDensity).toInt())
            itemHeight = array.getDimensionPixelSize(itemHeightAttr, (12F * scaleDensity).toInt())
            itemGap = array.getDimensionPixelSize(itemGapAttr, (4F * scaleDensity).toInt())
            // The radius defaults to 0, giving square corners.
            itemRadius = array.getDimensionPixelSize(itemRadiusAttr, (0F * scaleDensity).toInt()).toFloat()
        } finally {
            // Placing recycle in finally releases the TypedArray even if reading an attribute
            // throws.
            array.recycle()
        }

        orientation = HORIZONTAL
        // Clearing both the children and volumeItems keeps the two lists in step, index for index.
        removeAllViews()

        volumeItems.clear()

        for (v in 0 until maxVolume) {
            // volumeItemView is a getter, so each read builds a new View with its own
            // GradientDrawable. This lets setVolume recolour each bar separately; every bar,
            // including the last, gets the right margin.
            val itemView = volumeItemView
            itemView.tag = v
            addView(itemView)
            volumeItems.add(itemView)
        }
    }

    private val volumeItemView: View
        get() {
            val params = LinearLayout.LayoutParams(itemWidth, itemHeight)
            params.rightMargin = itemGap

            val gradientDrawable = GradientDrawable()
            gradientDrawable.cornerRadius = itemRadius
            gradientDrawable.setColor(ResourceUtils.getColor(R.color.tutor_little_teacher_background_volume_not_active))

            return View(context).apply {
                layoutParams = params
                background = gradientDrawable
            }
        }

    /**
     * Bars with an index below volume turn active. With 10 bars, volume 3 lights bars 0 to 2,
     * volume 0 or less lights none, and any volume above 10 lights all.
     */
    fun setVolume(volume: Int) {
        for (v in 0 until volumeItems.size) {
            val itemView = volumeItems[v]

            // The `as?` cast skips any bar whose background is not a GradientDrawable instead of
            // throwing.
            val colorId =
            if (v < volume) R.color.tutor_little_teacher_background_volume_active else R.color.tutor_little_teacher_background_volume_not_active

            (itemView.background as? GradientDrawable)?.setColor(ResourceUtils.getColor(colorId))
        }
    }

    companion object {
    }

}
