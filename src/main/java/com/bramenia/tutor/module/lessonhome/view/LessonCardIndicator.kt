/*
 * Shows one dot per page of a bound ViewPager, marks the current page's dot as selected, and hides
 * itself when there is at most one page. bindViewPager seeds the shared pageCount and currentPage
 * from the pager. It then registers adapter-change and page-selected listeners that update those
 * fields. Every change funnels into updateIndicators, which resizes the row of dot views to match
 * pageCount, clamps currentPage and moves the selected state to the matching dot.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.lessonhome.LessonHomeResources

/**
 * 上课看板卡片指示点
 */
class LessonCardIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var pageCount = 0
    private var currentPage = 0

    private var selectedView: View? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
        // The divider is drawn only between dots, so the gap between them comes from this
        // drawable.
        dividerDrawable = ResourceUtils.getDrawable2(LessonHomeResources.DrawableIds.tutor_lesson_home_card_indicator_divider)
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    fun bindViewPager(viewPager: ViewPager) {
        // A pager with no adapter counts as zero pages, which hides the indicator.
        pageCount = viewPager.adapter?.count ?: 0
        currentPage = viewPager.currentItem
        updateIndicators()
        viewPager.addOnAdapterChangeListener(object : ViewPager.OnAdapterChangeListener {
            override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
                pageCount = newAdapter?.count ?: 0
                updateIndicators()
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                updateIndicators()
            }
        })
    }

    private fun updateIndicators() {
        // INVISIBLE rather than GONE keeps the indicator's layout space when there are zero or one
        // pages.
        if (pageCount <= 1) {
            visibility = View.INVISIBLE
            return
        }
        visibility = View.VISIBLE
        // Dots are reused, and only the difference is added or removed; for example, 2 existing
        // dots and 5 pages adds 3 more.
        if (childCount < pageCount) {
            for (i in childCount until pageCount) {
                val view = ImageView(context)
                view.setImageResource(LessonHomeResources.DrawableIds.tutor_lesson_home_icon_lesson_card_indicator)
                addView(view)
            }
        } else if (childCount > pageCount) {
            // The loop variable only counts removals, and each pass drops the current last child;
            // for example, 5 dots and 3 pages removes 2.
            for (i in pageCount until childCount) {
                removeViewAt(childCount - 1)
            }
        }
        // An adapter change does not reset currentPage, so a stale index falls back to 0; for
        // example, shrinking from 5 pages to 3 with currentPage 4 selects the first dot.
        if (currentPage < 0 || currentPage >= pageCount) {
            currentPage = 0
        }
        // The old dot is deselected first so that only one child carries the selected state.
        selectedView?.isSelected = false
        selectedView = getChildAt(currentPage)
        selectedView?.isSelected = true
    }
}
