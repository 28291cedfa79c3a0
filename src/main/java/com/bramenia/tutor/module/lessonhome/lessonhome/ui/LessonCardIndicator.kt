/*
 * Shows a horizontal row of dot images that mirrors a ViewPager. The two nested listeners copy the
 * adapter's page count or the selected position into the indicator, then call updateIndicators.
 * That method hides the row for one page or fewer, adds or removes dots to match the count, and
 * marks the selected dot. Both listeners must be registered on the pager for the row to stay in
 * sync.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.ui

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bramenia.android.common.util.ColorResources
import com.bramenia.tutor.module.lessonhome.R

class LessonCardIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    internal var pageCount = 0
    internal var selectedIndex = 0

    private var selectedView: View? = null

    init {
        setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setOrientation(LinearLayout.HORIZONTAL)
        setDividerDrawable(ColorResources.getDrawable(R.drawable.tutor_lesson_home_card_indicator_divider))
        // LinearLayout.SHOW_DIVIDER_MIDDLE
        setShowDividers(2)
    }

    internal fun updateIndicators() {
        // INVISIBLE keeps the row's space; returning early also leaves any stale dots and the old
        // selection untouched.
        if (pageCount <= 1) {
            setVisibility(View.INVISIBLE)
            return
        } else {
            setVisibility(View.VISIBLE)
        }

        if (childCount < pageCount) {
            for (i in childCount until pageCount) {
                val imageView = ImageView(getContext())
                imageView.setImageResource(R.drawable.tutor_lesson_home_icon_lesson_card_indicator)
                addView(imageView)
            }
        } else if (childCount > pageCount) {
            // The loop variable is unused and only repeats removal of the last child; for example,
            // 5 dots with 3 pages removes two.
            for (i in pageCount until childCount) {
                removeViewAt(childCount - 1)
            }
        }
        // An out-of-range position falls back to the first dot.
        if (selectedIndex < 0 || selectedIndex >= pageCount) {
            selectedIndex = 0
        }
        // The previously marked dot is cleared first, so it loses its selected state when the
        // index moves.
        selectedView?.setSelected(false)
        selectedView = getChildAt(selectedIndex)
        selectedView?.setSelected(true)
    }

    class PagerAdapterChangeListener(private val indicator: LessonCardIndicator) : ViewPager.OnAdapterChangeListener {

        override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
            indicator.pageCount = newAdapter?.count ?: 0
            indicator.updateIndicators()
        }
    }

    class PageSelectedListener(private val indicator: LessonCardIndicator) : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {
            indicator.selectedIndex = position
            indicator.updateIndicators()
        }
    }

}
