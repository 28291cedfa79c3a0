/*
 * Shows a filter header that lays out at most four options in a row. When there are more than
 * four, it adds an arrow that opens a popup listing every option. Opening the popup copies the row
 * into savedOptions and switches the row to the first four options. Closing it without a pick puts
 * the saved row back. A pick made in the popup or in the row moves the isSelected flag and
 * rebuilds the row as a four-item window around the chosen option. All rows are built by
 * fillVisibleOptions.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bramenia.tutor.module.lesson.res.R
import com.bramenia.tutor.module.lesson.filter.FiltersView
import com.bramenia.tutor.module.lesson.filter.model.FilterOption

/**
 * 课程列表 Header
 */
class BundleGroupsFilterHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsBundleGroupsFilterView(context, attrs, defStyleAttr) {

    var popupListener: FiltersView.PopupListener? = null
    var careNightMode = true
    //筛选器当前显示的选项
    private val visibleOptions: MutableList<FilterOption> = ArrayList()
    //关闭弹窗时还原筛选器弹窗选项
    private val savedOptions: MutableList<FilterOption> = ArrayList()
    /**
     * Set when a pick closes the popup, so the dismiss listener leaves the rebuilt row alone;
     * cleared each time the popup opens.
     */
    private var selectionCommitted: Boolean = false
    /**
     * Built lazily on first use, so careNightMode is read only then and later changes to it do not
     * reach the helper.
     */
    private val popupHelper by lazy {
        BundleGroupsFilterPopupHelper(this, careNightMode, false)
    }

    init {
        findViewById<FrameLayout>(R.id.filterArrowPanel).setOnClickListener {
            if (popupHelper.isShowing()) {
                hidePopup()
            } else {
                showPopup()
            }
            // Runs after the toggle so the arrow icon matches the popup's new state.
            updateArrowVisibility()
        }
    }

    override fun hasBottomMargin(): Boolean {
        return false
    }

    //header 更新右侧按钮
    private fun updateArrowVisibility() {
        val count = filterEntry?.options?.size ?: 0
        // Four options fit in the row, so the arrow appears only from five options upward,
        // pointing up while the popup is showing.
        if (count <= 4) {
            findViewById<FrameLayout>(R.id.filterArrowPanel).visibility = View.GONE
        } else {
            findViewById<FrameLayout>(R.id.filterArrowPanel).visibility = View.VISIBLE
            if (popupHelper.isShowing()) {
                findViewById<ImageView>(R.id.filterArrow).setImageResource(R.drawable.tutor_lesson_list_filter_arrow_up)
            } else {
                findViewById<ImageView>(R.id.filterArrow).setImageResource(R.drawable.tutor_lesson_list_filter_arrow_down)
            }
        }
    }

    override fun populateOptions(allOptions: List<FilterOption>) {
        updateArrowVisibility()
        showOptions(allOptions, false, true)
    }

    /**
     * An empty result hides the whole header.
     */
    private fun showOptions(list: List<FilterOption>, firstOnly: Boolean, refresh: Boolean) {
        fillVisibleOptions(list, firstOnly, refresh)
        if (visibleOptions.size > 0) {
            addOptionViews(visibleOptions)
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    private fun showPopup() {
        val entry = filterEntry ?: return
        onFilterListener?.onFilterReset()

        // Keeps the current row so that a dismiss without a pick can restore it.
        snapshotVisibleOptions()
        selectionCommitted = false
        hasChangedOption = false

        //监听收起筛选弹窗
        val dismissListener = DialogInterface.OnDismissListener {
            updateArrowVisibility()
            val options = entry.options
            // Passing refresh false makes fillVisibleOptions copy savedOptions back instead of
            // recomputing the window.
            if (options != null && !selectionCommitted) {
                showOptions(options, false, false)
            }
        }
        popupHelper.bindFilter(entry, currentOption, dismissListener) {
            hidePopup()
            updateArrowVisibility()
            selectOption(it)
        }

        val location = IntArray(2)
        getLocationInWindow(location)
        // Places the popup at the header's bottom edge, in window coordinates.
        val offsetY = location[1] + height
        popupHelper.show(offsetY)
        popupListener?.onPopupShow()

        // While the popup is open, the row shows the first four options.
        entry.options?.let {
            showOptions(it, true, true)
        }
    }

    private fun hidePopup() {
        onFilterListener?.onFilterDismissed()
        popupHelper.dismiss()
    }

    private fun snapshotVisibleOptions() {
        savedOptions.clear()
        savedOptions.addAll(visibleOptions)
    }

    private fun selectOption(option: FilterOption) {
        // When the pick equals currentOption, the row is rebuilt with refresh false, which
        // restores the saved row.
        hasChangedOption = currentOption != option
        if (hasChangedOption) {
            currentOption?.isSelected = false
            currentOption = option
            currentOption?.isSelected = true
            onFilterListener?.onOptionChosen(option)
        }
        filterEntry?.options?.let {
            showOptions(it, false, hasChangedOption)
            selectionCommitted = true
        }
    }

    /**
     * Handles a tap on an option in the row; if the popup is open, that tap also closes it and
     * commits.
     */
    override fun onOptionSelected(option: FilterOption, itemView: View) {
        super.onOptionSelected(option, itemView)
        if (popupHelper.isShowing()) {
            hidePopup()
            filterEntry?.options?.let {
                showOptions(it, false, hasChangedOption)
                selectionCommitted = true
            }
        }
        // Notifies only when hasChangedOption is true at this point.
        if (hasChangedOption) onFilterListener?.onOptionChosen(option)
    }

    private fun fillVisibleOptions(list: List<FilterOption>, firstOnly: Boolean, refresh: Boolean) {
        visibleOptions.clear()
        // Restoring ignores list entirely and reuses the snapshot taken when the popup opened.
        if (!refresh) {//恢复筛选弹窗原来的选项
            visibleOptions.addAll(savedOptions)
            return
        }
        val count = list.size
        if (count <= 4) {
            visibleOptions.addAll(list)
        } else {
            if (firstOnly) {
                visibleOptions.addAll(list.subList(0, 4))
            } else {
                // An absent or unknown current option is treated as index 0.
                var index = indexOfOption(currentOption)
                if (index == -1) {
                    index = 0
                }
                // Indices 0 to 2 already fall inside the first four.
                if (index < 3) {
                    visibleOptions.addAll(list.subList(0, 4))
                } else {
                    // With ten options, index 9 falls into this branch and gets items 6 to 9,
                    // while index 5 gets items 3 to 6, so the selected option sits third.
                    if (index + 1 >= count) {
                        visibleOptions.addAll(list.subList(count - 4, count))
                    } else {
                        visibleOptions.addAll(list.subList(index - 2, index + 2))
                    }
                }
            }
        }
    }
}
