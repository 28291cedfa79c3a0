/*
 * Hosts a horizontal accessory scroller with an indicator bar that follows the scroll position. At
 * inflation it reads displayNum from a styled attribute and exposes it as a public property.
 * applyScale must be called to size the content. It sets the accessory container to screen width
 * times scale, and shows the indicator only when scale exceeds 1. It also installs a scroll
 * listener that shifts the indicator's margins in proportion to the scroll offset. Child views are
 * looked up through a lazily built id cache.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bramenia.android.common.util.DensityUtils
import com.bramenia.tutor.module.lessonhome.LessonHomeResources
import java.util.HashMap

class TutorSlideView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Re-read on every access, so each size calculation uses the current screen width.
     */
    private val screenWidth: Int
        get() = DensityUtils.screenWidth()

    // Caches child views looked up by id
    private var viewCache: HashMap<Int, View>? = null

    private var scale: Double = 1.0
    var displayNum: Double = 0.0

    init {
        LayoutInflater.from(context).inflate(LessonHomeResources.Layout.tutor_view_lesson_home_slide_accessories, this)
        val typedArray = context.obtainStyledAttributes(attrs, LessonHomeResources.Styleable.TutorSlideView)
        // Falls back to 4 when the attribute is absent.
        this.displayNum = typedArray.getInt(LessonHomeResources.Styleable.TutorSlideView_tutor_display_num, 4).toDouble()
        // Recycling must come after all reads from the typed array.
        typedArray.recycle()
    }

    fun applyScale(scale: Double) {
        this.scale = scale
        val lp = (findCachedView(LessonHomeResources.Id.accessoryContainer) as LinearLayout).layoutParams
        // Example: a 1080 px screen at scale 1.5 gives a 1620 px wide container.
        lp.width = (screenWidth * this.scale).toInt()
        (findCachedView(LessonHomeResources.Id.accessoryContainer) as LinearLayout).layoutParams = lp
        val indicatorContainer = findCachedView(LessonHomeResources.Id.indicatorContainer) as RelativeLayout
        indicatorContainer.visibility = if (this@TutorSlideView.scale > 1) View.VISIBLE else View.GONE
        (findCachedView(LessonHomeResources.Id.scrollView) as ObservableHorizontalScrollView).setScrollViewListener(object : ObservableHorizontalScrollView.ScrollViewListener {
            override fun onScrolled(scrollView: ObservableHorizontalScrollView, x: Int) {
                // Skips the update when the scale is zero or negative, which would make the
                // content width used as a divisor non-positive.
                if (this@TutorSlideView.scale <= 0.0) {
                    return
                }
                // Move the indicator proportionally to the scroll position
                val containerLp = (findCachedView(LessonHomeResources.Id.indicatorContainer) as RelativeLayout).layoutParams
                val indicatorLp = findCachedView(LessonHomeResources.Id.indicator).layoutParams as RelativeLayout.LayoutParams
                // Example: screen 1080, scale 2.0, x 540 gives a fraction of 0.25. With a 200 px
                // container that is a 50 px left margin, and a 40 px indicator then gets 200 − 40
                // − 50 = 110 right margin.
                indicatorLp.leftMargin = (x / (screenWidth * this@TutorSlideView.scale) * containerLp.width).toInt()
                indicatorLp.rightMargin = ((containerLp.width - indicatorLp.width) - x / (screenWidth * this@TutorSlideView.scale) * containerLp.width).toInt()
                findCachedView(LessonHomeResources.Id.indicator).layoutParams = indicatorLp
            }
        })
    }

    /**
     * Same caching as in other views: the first lookup per id is stored, and an absent id throws
     * at the !!.
     */
    fun findCachedView(resId: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        if (viewCache!![resId] == null) {
            viewCache!![resId] = findViewById(resId)
        }
        return viewCache!![resId]!!
    }
}
