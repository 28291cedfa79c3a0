/*
 * Renders one filter entry as a grid of selectable option items and keeps selection state on the
 * entry's option objects. setup stores the entry and callback, sets up the title and grid columns,
 * then calls renderOptions, which rebuilds every item view from the entry's visible options. Each
 * item view carries its FilterOption as its tag, and the shared click listener reads that tag to
 * update selection. Single-select clicks clear the other options, re-render and fire the callback;
 * multi-select clicks only toggle the clicked item in place.
 */
package com.bramenia.tutor.highschool.module.filter

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.bramenia.tutor.infra.widget.layout.TutorGridLayout
import com.bramenia.android.common.view.TextViewUtil
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.DensityUtil
import com.bramenia.tutor.highschool.module.filter.model.FilterEntry
import com.bramenia.tutor.highschool.module.filter.model.FilterOption

/** 单个筛选条件 */
class FilterSubEntryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.tutor_h_filter_view_filter_sub_entry, this)
    }

    /**
     * Set only by setup when the entry has options; renderOptions checks isInitialized before
     * using it.
     */
    private lateinit var filterEntry: FilterEntry

    /**
     * Invoked only after single-select clicks.
     */
    private var filterOptionChangedListener: (() -> Unit)? = null

    fun setup(filterEntry: FilterEntry, showTitle: Boolean, onFilterOptionChangedListener: (() -> Unit)?) {
        val options = filterEntry.options
        // Empty or null options leave filterEntry unset; renderOptions then does nothing, and no
        // option view exists to be clicked.
        if (options.isNullOrEmpty()) return
        this.filterEntry = filterEntry
        this.filterOptionChangedListener = onFilterOptionChangedListener

        if (showTitle) {
            findCachedView<TextView>(R.id.filter_entry_title).visibility = View.VISIBLE
            findCachedView<TextView>(R.id.filter_entry_title).text = filterEntry.filterName
        } else {
            findCachedView<TextView>(R.id.filter_entry_title).visibility = View.GONE
        }


        // A non-positive column count falls back to 2, so displayColumns 0 gives a two-column
        // grid.
        val displayCols = filterEntry.displayColumns.takeIf { it > 0 } ?: 2
        findCachedView<TutorGridLayout>(R.id.filter_options).columnCount = displayCols
        findCachedView<TutorGridLayout>(R.id.filter_options).setTotalWidth(DensityUtil.getScreenWidth())

        renderOptions()
    }

    /**
     * Created once on first use, so every render of an empty multi-select entry reuses the same
     * selected "all" placeholder; it is not in filterEntry.options.
     */
    private val dummyFilterOptionLazy = lazy { FilterOption(name = context.getString(R.string.tutor_h_filter_option_all)).apply { selected = true } }

    private val dummyFilterOption by dummyFilterOptionLazy

    fun renderOptions() {
        // A view whose entry has no options was never set up, so there is nothing to render.
        if (!::filterEntry.isInitialized) return
        findCachedView<TutorGridLayout>(R.id.filter_options).removeAllViews()

        var options = filterEntry.options?.filter { it.visible }

        // 适配与默认高度不符的选项
        val hasLengthyText = options?.any { it.name.length > 15 || it.subName.isNotEmpty() } == true
        // Row height in pixels is 48dp when any option has a long name or subtitle, else 32dp; at
        // density 3 that is 144 or 96 px.
        findCachedView<TutorGridLayout>(R.id.filter_options).setRowHeight(
            (ApplicationHelper.getInstance().resources.displayMetrics.density * (if (hasLengthyText) 48f else 32f)).toInt()
        )

        if (filterEntry.supportMultiSelect) {
            // Only multi-select entries get the placeholder; a single-select entry with no visible
            // options renders nothing and is hidden below.
            if (options.isNullOrEmpty()) options = listOf(dummyFilterOption)

        }

        options?.forEach { option ->
            val optionView = FilterSubEntryOptionItemView(context)
            val hasSubName = option.subName.isNotEmpty()
            optionView.findCachedViewById<TextView>(R.id.filterSubTitle).apply {
                text = option.subName
            }.visibility = if (hasSubName) View.VISIBLE else View.GONE
            optionView.findCachedViewById<TextView>(R.id.filter_option).apply {
                // With a subtitle the name wraps its content on one line; without one it takes
                // width 0 and may use two lines.
                TextViewUtil.setWidth(this, if (hasSubName) ViewGroup.LayoutParams.WRAP_CONTENT else 0)
                text = option.name
                isSingleLine = hasSubName
                maxLines = if (hasSubName) 1 else 2
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (hasLengthyText || hasSubName) 14f else 12f)
            }
            optionView.isSelected = option.selected
            optionView.setOnClickListener(optionClickListener)
            // The click listener reads the option back from this tag.
            optionView.tag = option
            findCachedView<TutorGridLayout>(R.id.filter_options).addViewAdjust(optionView)
        }

        // Hides the whole entry when no option item was added.
        visibility =
            if (findCachedView<TutorGridLayout>(R.id.filter_options).childCount == 0) View.GONE else View.VISIBLE
    }

    private val optionClickListener = OnClickListener { v ->
        val option = v.tag as FilterOption
        // filterEntry is set whenever this runs, because option views exist only after
        // renderOptions passed its check.
        when {
            filterEntry.supportMultiSelect -> {
                // 点击后状态与点击前相反
                option.selected = !v.isSelected
                v.isSelected = option.selected
            }
            else -> {
                option.selected = true
                v.isSelected = true
                // 同列表内的其他选项设为未选中
                filterEntry.options?.filter { it != option }?.forEach { it.selected = false }
                // 更新UI
                renderOptions()
                // 触发回调
                filterOptionChangedListener?.invoke()
            }
        }
    }


    /**
     * Maps view ids to views already found; the map is created on the first lookup.
     */
    private var viewCache: HashMap<Int, View>? = null
    private fun <T : View> findCachedView(id: Int): T {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        // findViewById runs only the first time an id is requested, and later calls return the
        // stored view; the cast to T is unchecked.
        return viewCache!!.getOrPut(id) { findViewById<T>(id) } as T
    }
}
