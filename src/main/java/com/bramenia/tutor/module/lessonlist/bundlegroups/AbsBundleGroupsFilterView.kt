/*
 * Lays out the options of a FilterEntry as a four-column grid of option item views and tracks
 * which option is selected. The bind method stores the entry, the current option and the listener.
 * When the entry has options, bind makes the view visible and passes them to the subclass's
 * populateOptions, and addFilterOptionItemView is the protected helper that builds the grid. A tap
 * on an item goes through onOptionSelected, which keeps the selected flags of the model options
 * and of the item views in step.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.tutor.module.lesson.res.LessonResources
import com.bramenia.tutor.module.lesson.filter.FilterSubEntryOptionItemView
import com.bramenia.tutor.module.lesson.filter.model.FilterEntry
import com.bramenia.tutor.module.lesson.filter.model.FilterOption

/**
 * Converts dp to pixels with the application's display density and truncates the result, so 28.dp
 * at density 2.5 gives 70.
 */
private val Int.dp: Int
    get() = (this * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()

abstract class AbsBundleGroupsFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, LessonResources.layout.tutor_lesson_list_bundle_groups_filter, this)
    }

    protected var filterEntry: FilterEntry? = null
    protected var currentOption: FilterOption? = null
    protected var onFilterListener: OnFilterListener? = null

    abstract fun populateOptions(options: List<FilterOption>)

    open fun bind(
        filterEntry: FilterEntry,
        currentOption: FilterOption?,
        onFilterListener: AbsBundleGroupsFilterView.OnFilterListener?
    ) {
        this.filterEntry = filterEntry
        this.onFilterListener = onFilterListener
        this.currentOption = currentOption
        // If the entry has null options, visibility is left as it was and populateOptions is not
        // called.
        filterEntry.options?.let { options ->
            visibility = View.VISIBLE
            populateOptions(options)
        }
    }

    protected fun addFilterOptionItemView(options: List<FilterOption>?) {
        findCachedView<GridLayout>(LessonResources.id.optionGridLayout).removeAllViews()
        options?.let { thisOptions ->
            val thisSize = thisOptions.size
            repeat(thisSize) { index ->
                val itemView = FilterSubEntryOptionItemView(context).apply {
                    setOnClickListener {
                        // The option is read from the list when the click happens, using the index
                        // captured for this item.
                        val selectedOption = thisOptions[index]
                        onOptionSelected(selectedOption, this@apply)
                    }
                    if (thisOptions.isNotEmpty()) {
                        bindOption(thisOptions[index], false)
                        // The view's tag carries its FilterOption.
                        tag = thisOptions[index]
                    }
                }
                val lp = GridLayout.LayoutParams().also {
                    it.height = 28.dp
                    it.width = itemWidth
                    // The value index % 4 is the column, so columns 1 to 3 get a 6dp gap on the
                    // left, and every item after the first four starts a lower row with a 12dp top
                    // margin.
                    if (index % 4 > 0) {
                        it.leftMargin = 6.dp
                    }
                    if (index >= 4) {
                        it.topMargin = 12.dp
                    }

                    // Only the items of the last row get a bottom margin
                    if (hasBottomMargin()) {
                        // With 10 items, r is 2 and indices 8 and 9 get the margin. With 8 items,
                        // r is 0, so lastRowCount is 4 and indices 4 to 7 get it.
                        val r = thisSize % 4
                        val lastRowCount = if (r == 0) 4 else r
                        if (index >= thisSize - lastRowCount) {
                            it.bottomMargin = 24.dp
                        }
                    }
                }
                findCachedView<GridLayout>(LessonResources.id.optionGridLayout).addView(itemView, lp)
                optionItemViews.add(itemView)
            }
        }
    }

    // Subclasses can return false to leave the last row without its 24dp bottom margin.
    open fun hasBottomMargin(): Boolean {
        return true
    }

    private val optionItemViews = mutableListOf<FilterSubEntryOptionItemView>()
    // Starts as true, then holds whether the latest tap picked an option different from the
    // current one.
    protected var hasChangedOption: Boolean = true

    // Splits the screen width minus 83dp into four columns. For example, a 1080px screen at
    // density 3 gives (1080 - 249) / 4 = 207.75, which truncates to 207px.
    private val itemWidth = (ScreenUtils.getScreenWidth() - 83.dp).toFloat().div(4).toInt()

    open fun onOptionSelected(selectedOption: FilterOption, itemView: View) {
        // Options are compared with equals, so tapping the already current option changes no
        // state.
        hasChangedOption = currentOption != selectedOption
        if (hasChangedOption) {
            currentOption = selectedOption
            currentOption?.selected = true
            // Clears every other option of the entry so that only one stays selected in the model.
            filterEntry?.options?.filter { it != currentOption }?.forEach { it.selected = false }

            itemView.isSelected = true
            optionItemViews
                .filter { it != itemView }.forEach {
                    it.isSelected = false
                }
        }
    }

    // Returns the position found by equality, or -1 when there is no entry, no options or no
    // match.
    protected fun indexOfOption(option: FilterOption?): Int {
        filterEntry?.options?.let {
            for ((i, v) in it.withIndex()) {
                if (v == option) return i
            }
        }
        return -1
    }

    private var viewCache: HashMap<Int, View?>? = null

    // Looks a child view up once and keeps it for later calls
    open fun <T : View> findCachedView(resId: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        if (view == null) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        return view as T
    }

    // Only onOptionChosen must be implemented, because the dismiss and reset callbacks have empty
    // default bodies.
    interface OnFilterListener {
        fun onFilterDismissed() {}
        fun onOptionChosen(option: FilterOption)
        fun onFilterReset() {}
    }

    companion object
}
