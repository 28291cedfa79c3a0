/*
 * Shows one filter entry's options as a grid of tappable item views, with an optional title.
 * `setup` must run first with a non-empty option list: it stores the entry and the change
 * callback, sets up the title, column count and grid width, then calls `populateOptions`.
 * `populateOptions` rebuilds every grid child from the entry's visible options. Clicks change the
 * shared `FilterOption` objects directly, so callers read the selection back from the entry.
 */
package com.bramenia.tutor.module.lesson.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.tutor.infra.widget.layout.TutorGridLayout
import com.bramenia.tutor.module.lesson.filter.model.FilterEntry
import com.bramenia.tutor.module.lesson.filter.model.FilterOption

class FilterSubEntryView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var filterEntry: FilterEntry

    /**
     * Only single-select clicks call this; multi-select toggles change the option without
     * notifying.
     */
    private var optionChangedListener: (() -> Unit)? = null

    // 虚拟的“全部”选项, 默认选中
    private val dummyFilterOption: FilterOption by lazy { FilterOption(name = context.getString(R.string.tutor_lesson_filter_option_all)).apply { selected = true } }

    init {
        inflate(context, R.layout.tutor_lesson_filter_view_filter_sub_entry, this)
    }

    /**
     * Each item view's tag is set in `populateOptions` to the `FilterOption` it shows, so the cast
     * depends on that binding.
     */
    private val optionItemViewOnClickListener = object : View.OnClickListener {
        override fun onClick(itemView: View) {
            val option = itemView.tag as FilterOption
            if (filterEntry.supportMultiSelect) {
                // The new state is the inverse of the view's current selection, so the view and
                // the option flip together.
                option.selected = !itemView.isSelected
                itemView.isSelected = option.selected
            } else {
                option.selected = true
                itemView.isSelected = true
                // Options are compared by equality, not identity, so an equal duplicate of the
                // clicked option stays selected.
                filterEntry.options?.forEach { it ->
                    if (it != option) {
                        it.selected = false
                    }
                }

                // Rebuilding the grid is what clears the highlight on the other item views, since
                // only the clicked view was updated above.
                populateOptions()
                optionChangedListener?.invoke()
            }
        }
    }

    @Suppress("DEPRECATION")
    fun setup(filterEntry: FilterEntry, showTitle: Boolean, onFilterOptionChangedListener: (() -> Unit)?) {
        // An entry with null or empty options returns before filterEntry is assigned, and
        // populateOptions does nothing until a successful setup.
        if (filterEntry.options.isNullOrEmpty()) return
        this.filterEntry = filterEntry
        optionChangedListener = onFilterOptionChangedListener
        if (showTitle) {
            findViewById<TextView>(R.id.filter_entry_title).apply {
                visibility = View.VISIBLE
                text = filterEntry.filterName
            }
        } else {
            findViewById<TextView>(R.id.filter_entry_title).visibility = View.GONE
        }

        // A `displayColumns` of zero or less falls back to two columns.
        findViewById<TutorGridLayout>(R.id.filter_options).columnCount = if (filterEntry.displayColumns > 0) filterEntry.displayColumns else 2
        findViewById<TutorGridLayout>(R.id.filter_options).setTotalWidth(ScreenUtils.getScreenWidth())

        populateOptions()
    }

    /**
     * 填充筛选项
     */
    fun populateOptions() {
        // A view whose entry has no options was never set up, so there is nothing to refresh.
        if (!::filterEntry.isInitialized) return
        findViewById<TutorGridLayout>(R.id.filter_options).removeAllViews()

        val validOptions = filterEntry.options?.filter { it.visible }

        // 筛选项过长时改变排布
        val multiline = validOptions?.any { it.name.length > 15 || it.hasSubTitle } ?: false
        val scale = ApplicationHelper.getInstance().resources.displayMetrics.density
        // For example, at density 3.0 rows are 96 px, or 144 px when any name exceeds 15
        // characters or has a subtitle.
        findViewById<TutorGridLayout>(R.id.filter_options).setRowHeight(((if (multiline) 48 else 32) * scale).toInt())

        // 支持多选但无可见选项时, 添加虚拟分类
        val filterOptions = if (filterEntry.supportMultiSelect && validOptions.isNullOrEmpty()) arrayListOf(dummyFilterOption) else validOptions
        filterOptions?.forEach {
            val optionItemView = FilterSubEntryOptionItemView(context)
            optionItemView.bindOption(it, multiline)
            optionItemView.setOnClickListener(optionItemViewOnClickListener)
            optionItemView.tag = it
            findViewById<TutorGridLayout>(R.id.filter_options).addViewAdjust(optionItemView)
        }

        // A single-select entry with no visible options adds no children, so the whole view is
        // hidden.
        visibility = if (findViewById<TutorGridLayout>(R.id.filter_options).childCount == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * 选中虚拟分类
     */
    fun selectDummyOption() {
        // This only sets the flag; the item view keeps its old look until `populateOptions` runs
        // again.
        dummyFilterOption.selected = true
    }
}
