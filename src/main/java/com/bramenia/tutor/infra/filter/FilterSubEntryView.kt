/*
 * Shows one filter entry as an optional title over a grid of option items. setup must run first
 * with a non-empty options list; it stores the entry and listener, sizes the grid and calls
 * refreshOptions, which rebuilds one item view per enabled option. A click changes the
 * FilterOption kept in the item's tag, then notifies the listener.
 */
package com.bramenia.tutor.infra.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.tutor.infra.filter.model.FilterEntry
import com.bramenia.tutor.infra.filter.model.FilterOption
import com.bramenia.tutor.infra.widget.layout.TutorGridLayout
import kotlin.jvm.JvmOverloads

/**
 * 单类目的FilterView
 *
 */
class FilterSubEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set only in setup; refreshOptions before a successful setup does nothing, and a click
     * cannot come, since no option view exists yet.
     */
    private lateinit var filterEntry: FilterEntry
    private var optionChangedListener: (() -> Unit)? = null

    /**
     * Single-select example with A selected and B not: tapping B sets B true and A false, then
     * rebuilds the grid; tapping A again changes nothing but still notifies.
     */
    private val optionClickListener = View.OnClickListener { itemView->
        val option = itemView.tag as FilterOption
        // Multi-select toggles only the tapped option and updates that one item, with no rebuild.
        if (filterEntry.supportMultiSelect) {
            option.selected = !itemView.isSelected
            itemView.isSelected = option.selected
        } else {
            // Tapping the already selected option cannot clear a single-select entry.
            if(itemView.isSelected){
                optionChangedListener?.invoke()
                return@OnClickListener
            }
            option.selected = true
            itemView.isSelected = true
            // Every other option, compared with equals, is cleared, so one stays selected.
            filterEntry.options?.run {
                forEach {
                    if(it != option) it.selected = false
                }
            }
            // The rebuild redraws the previously selected item without its check mark.
            refreshOptions()
        }
        optionChangedListener?.invoke()
    }

    init {
        View.inflate(context, R.layout.tutor_view_filter_sub_entry, this)
    }

    fun setup(
        filterEntry: FilterEntry,
        showTitle: Boolean,
        onFilterOptionChangedListener: (() -> Unit)?
    ) {
        val options = filterEntry.options
        // Null or empty options return before the entry is stored, leaving the view as it was.
        if(options.isNullOrEmpty()){
            return
        }
        this.filterEntry = filterEntry
        this.optionChangedListener = onFilterOptionChangedListener
        if(showTitle){
            findViewById<TextView>(R.id.filter_entry_title).run {
                visibility = View.VISIBLE
                text = filterEntry.filterName
            }
        } else {
            findViewById<TextView>(R.id.filter_entry_title).visibility = View.GONE
        }
        findViewById<TutorGridLayout>(R.id.filter_options).run {
            // A displayColumns of zero or less falls back to two columns.
            columnCount = if (filterEntry.displayColumns > 0) filterEntry.displayColumns else 2
        }
        findViewById<TutorGridLayout>(R.id.filter_options).setTotalWidth(ScreenUtils.getScreenWidth())
        refreshOptions()
    }

    fun refreshOptions(){
        // A view whose entry has no options was never set up, so there is nothing to refresh.
        if (!::filterEntry.isInitialized) return
        findViewById<TutorGridLayout>(R.id.filter_options).removeAllViews()
        filterEntry.options?.run {
            // Disabled options get no item at all, so each bound item is enabled.
            filter { it.enabled }.forEach { option ->
                val itemView = FilterSubEntryOptionItemView(context)
                itemView.bindOption(option)
                itemView.setOnClickListener(optionClickListener)
                // The click listener reads the option back from this tag.
                itemView.tag = option
                findViewById<TutorGridLayout>(R.id.filter_options).addViewAdjust(itemView)
            }
        }
        findViewById<TutorGridLayout>(R.id.filter_options).run {
            // The whole view hides when no enabled option remains.
            this@FilterSubEntryView.visibility = if(childCount <=0 ) View.GONE else View.VISIBLE
        }
    }


}
