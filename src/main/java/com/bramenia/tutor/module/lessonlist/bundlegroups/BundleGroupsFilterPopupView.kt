/*
 * A popup variant of the bundle-group filter view: it hides the arrow panel, lists only the
 * options that come after the first four, and reports each selection to the filter listener once
 * the base class has handled it.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.bramenia.tutor.module.lesson.R
import com.bramenia.tutor.module.lesson.filter.model.FilterOption

/**
 * 课程组选项列表
 *
 */
class BundleGroupsFilterPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsBundleGroupsFilterView(context, attrs, defStyleAttr) {

    init {
        // 不显示箭头面板
        findViewById<FrameLayout>(R.id.filterArrowPanel).visibility = View.GONE
    }

    override fun populateOptions(allOptions: List<FilterOption>) {
        // skip the first four options
        if (allOptions.size > 4) {
            // With seven options, the items for indices 4, 5 and 6 are added. With four or fewer,
            // nothing is added, which also keeps subList from getting a start index past the list
            // size.
            addFilterOptionItemView(allOptions.subList(4, allOptions.size))
        }
    }

    override fun onOptionSelected(option: FilterOption, itemView: View) {
        super.onOptionSelected(option, itemView)
        // Forwarded after super, so the base handling runs first; if no listener is set, the
        // choice goes unreported.
        onFilterListener?.onOptionChosen(option)
    }
}
