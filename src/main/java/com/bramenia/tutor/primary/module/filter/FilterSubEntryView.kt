/*
 * Shows one filter entry as a grid of selectable option views, with an optional title above it.
 * setup stores the entry and the change listener, sets up the title and the grid, and then calls
 * refreshOptions, which rebuilds the grid from the entry's enabled options. A click changes the
 * selected flag on the clicked FilterOption, either by toggling it (multi-select) or by making it
 * the only selection (single-select). The listener is notified on every click. refreshOptions does
 * nothing until a setup call has succeeded.
 */
package com.bramenia.tutor.primary.module.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.tutor.infra.widget.layout.TutorGridLayout
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.DensityUtil
import com.bramenia.tutor.primary.module.filter.model.FilterEntry
import com.bramenia.tutor.primary.module.filter.model.FilterOption

class FilterSubEntryView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attributeSet, defStyle) {
    /**
     * Set only by a setup call with non-empty options. Clicks change the selected flags of this
     * entry's own FilterOption objects, so whoever holds the entry can read the selection from it.
     */
    private lateinit var filterEntry: FilterEntry
    private var onFilterOptionChangedListener: (() -> Unit)? = null

    /**
     * The clicked view's tag is its FilterOption, bound in refreshOptions.
     */
    private val optionClickListener = View.OnClickListener {
        val option = it.tag as FilterOption
        if (filterEntry.supportMultiSelect) {
            option.selected = !it.isSelected
            it.isSelected = option.selected
            onFilterOptionChangedListener?.invoke()
        } else if (!it.isSelected) {
            // 单选, 点击 option 条活是之前未选中时, 才会更新 options 状态
            option.selected = true
            it.isSelected = true
            // This also clears options that are disabled and have no view. Example: A is selected
            // and B is clicked, so B becomes true and A false, and the rebuild then draws A
            // unselected.
            filterEntry.options?.forEach { option2 ->
                if (option2 != option) {
                    option2.selected = false
                }
            }
            refreshOptions()
            onFilterOptionChangedListener?.invoke()
        } else {
            // Clicking the option that is already selected in single-select mode changes nothing,
            // but the listener is still notified.
            onFilterOptionChangedListener?.invoke()
        }
    }

    init {
        View.inflate(context, Res.Layout2.tutor_p_view_filter_sub_entry, this)
    }

    fun setup(filterEntry: FilterEntry, showTitle: Boolean, onFilterOptionChangedListener: (() -> Unit)?) {
        // With null or empty options, filterEntry stays uninitialized, and refreshOptions does
        // nothing until a successful setup.
        if (filterEntry.options.isNullOrEmpty()) {
            return
        }
        this.filterEntry = filterEntry
        this.onFilterOptionChangedListener = onFilterOptionChangedListener

        if (showTitle) {
            findViewById<TextView>(Res.Id.filter_entry_title).visibility = View.VISIBLE
            findViewById<TextView>(Res.Id.filter_entry_title).text = filterEntry.filterName
        } else {
            findViewById<TextView>(Res.Id.filter_entry_title).visibility = View.GONE
        }
        // A displayColumns of zero or less falls back to 2 columns.
        findViewById<TutorGridLayout>(Res.Id.filter_options).columnCount = if (filterEntry.displayColumns > 0) filterEntry.displayColumns else 2
        // The grid is given the full screen width as its total width, not this view's measured
        // width.
        findViewById<TutorGridLayout>(Res.Id.filter_options).setTotalWidth(DensityUtil.getScreenWidth())

        refreshOptions()
    }

    fun refreshOptions() {
        // A view whose entry has no options was never set up, so there is nothing to refresh.
        if (!::filterEntry.isInitialized) return
        // Every call rebuilds all option views, so selection, tags and click listeners are bound
        // again from the entry.
        findViewById<TutorGridLayout>(Res.Id.filter_options).removeAllViews()
        // Only enabled names count. Example: a 16-character name gives 44dp rows, which is 132px
        // at density 3; otherwise rows are 32dp, or 96px.
        if (filterEntry.options?.filter { it.enabled }?.any { it.name.length > 15 } == true) {
            // 较长的 name, 设置更高的行高
            findViewById<TutorGridLayout>(Res.Id.filter_options).rowHeight = (44f * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        } else {
            findViewById<TutorGridLayout>(Res.Id.filter_options).rowHeight = (32f * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        }

        filterEntry.options?.filter { it.enabled }?.forEach {
            val optionView = FilterSubEntryOptionItemView(context)
            optionView.findViewById<TextView>(Res.Id.filter_option).text = it.name
            optionView.isSelected = it.selected
            optionView.isEnabled = it.enabled
            optionView.setOnClickListener(optionClickListener)
            optionView.tag = it
            findViewById<TutorGridLayout>(Res.Id.filter_options).addViewAdjust(optionView)
        }
        // If no option is enabled, the whole view is hidden.
        visibility =
                if (findViewById<TutorGridLayout>(Res.Id.filter_options).childCount == 0) View.GONE else View.VISIBLE
    }
}
