/*
 * Shows a horizontal bar of filter items, one per entry of the assigned MultiLevelFilter, and
 * opens a popup of sub-options when an item is tapped. Assigning filter rebuilds the item views,
 * wires them into a SelectionGroup and binds their texts. A tap reaches itemClickListener, which
 * fills the popup through popupHelper. A choice in the popup comes back through
 * filterSelectHandler, which updates the filter, rebinds the texts and notifies
 * onFilterOptionsChangedListener.
 */
package com.bramenia.tutor.module.lesson.filter

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.tutor.infra.widget.business.helper.SelectionGroup
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.module.lesson.filter.model.FilterEntry
import com.bramenia.tutor.module.lesson.filter.model.MultiLevelFilter

/**
 * @param [frogCallBack] Frog 埋点回调 默认为null 不上报
 */
class FiltersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var filter: MultiLevelFilter? = null
        set(filter) {
            field = filter
            // Runs on every assignment, so even reassigning the same filter recreates all item
            // views and drops any selection state.
            rebuildItems()
        }

    var careNightMode = true

    var autoPop = true

    var shouldHighlight = true

    var highlightColor = 0

    var frogCallBack: FrogCallBack? = null

    var onFilterOptionsChangedListener: (() -> Unit)? = null

    var popupListener: PopupListener? = null

    private val popupHelperDelegate = lazy {
        // careNightMode is read only when the helper is first created, so changing it after the
        // first popup has no effect.
        FilterSubEntryPopupHelper(this@FiltersView, careNightMode, false)
    }

    private val popupHelper: FilterSubEntryPopupHelper by popupHelperDelegate

    private val filterViews = mutableListOf<View>()

    private val itemClickListener = object : SelectionGroup.SelectionListener {
        override fun onSelected(lastSelectedView: View, selectedPosition: Int) {
            filter?.let {
                // selectedPosition indexes filterEntries directly, which relies on filterViews
                // having been added in entry order by rebuildItems.
                val filterEntry = it.filterEntries!![selectedPosition]
                frogCallBack?.onEntryClick(filterEntry)
                // If the tapped view is not selected while a popup is open, the tap only closes
                // the popup and nothing else happens.
                if (!lastSelectedView.isSelected && popupHelper.isShowing()) {
                    //点击筛选项会关闭筛选内容，同时本次点击不生效
                    dismissPopup()
                    return
                }
                popupHelper.showFilterEntry(it, filterEntry,
                        DialogInterface.OnDismissListener {
                            // Deselects the item when the popup closes, so the next tap on it
                            // opens the popup again.
                            lastSelectedView.isSelected = false
                            popupListener?.onPopupDismiss()
                        },
                        filterSelectHandler, frogCallBack)
                // With autoPop false, the popup content is prepared but this listener does not
                // show it.
                if (autoPop) {
                    showPopup()
                }
            }
        }
    }

    /**
     * Used inside the click callback only at tap time, so this property is already initialized
     * when that code runs, even though it is declared later.
     */
    private val filterSelectHandler =
        { entry: FilterEntry ->
            filter?.let {
                it.onEntryChanged(entry)
                bindItemTexts()
                onFilterOptionsChangedListener?.invoke()
            }
            Unit
        }

    init {
        isClickable = true
    }

    private fun clearItems() {
        removeAllViews()
        filterViews.clear()
    }

    private fun rebuildItems() {
        clearItems()
        // A null filter, null entries or an empty list all hide the bar.
        val size = filter?.filterEntries?.size ?: 0
        if (size == 0) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        filterViews.clear()
        repeat(size) {
            val view = LayoutInflater.from(context).inflate(
                    R.layout.tutor_lesson_filter_view_filter_item, this, false
            )
            addView(view)
            filterViews.add(view)
        }
        bindItemTexts()
        // The SelectionGroup passes each item's index to itemClickListener.
        SelectionGroup.create()
            .addViews(filterViews)
            .setListener(itemClickListener)
    }

    private fun bindItemTexts() {
        filter?.let { filter ->
            filter.filterEntries?.forEachIndexed { index, entry ->
                val text = filter.joinSelectedNames(entry) ?: ""
                val itemView = filterViews.getOrNull(index) ?: return@forEachIndexed
                val textView = itemView.findViewById<LineHeightTextView>(R.id.tutor_filter_item_text)
                bindItem(itemView, textView, text, getEntryViewMaxWidth().toInt())
                // Activated state highlights an item only while highlighting is on and the entry
                // has a valid option.
                itemView.isActivated = shouldHighlight && entry.hasValidOption()
            }
        }
    }

    private fun getEntryViewMaxWidth(): Float {
        filter?.let { filter ->
            filter.filterEntries?.let { filterEntries ->
                // screen width minus 16dp on both sides, minus 8dp between each pair of items
                val contentWidth = ScreenUtils.getScreenWidth() -
                        (16 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt() * 2
                // Example: density 2 and a 1080 px screen give contentWidth 1080 − 64 = 1016; with
                // 3 entries this returns (1016 − 32) / 3 = 328 px.
                return (contentWidth - ApplicationHelper.getInstance().resources.displayMetrics.density * 8f * (filterEntries.size - 1)) / filterEntries.size
            }
        }
        return 0f
    }

    private fun showPopup() {
        val p = IntArray(2).apply { getLocationInWindow(this) }
        // Passes the window y of this view's bottom edge, so the popup is placed just below the
        // bar.
        popupHelper.show(p[1] + height)
        popupListener?.onPopupShow()
    }

    override fun onDetachedFromWindow() {
        // Checks the lazy delegate so detaching never creates a helper just to dismiss it.
        if (popupHelperDelegate.isInitialized()) {
            popupHelper.dismissImmediately()
        }
        super.onDetachedFromWindow()
    }

    /**
     * Creates the helper on first use if no popup has been shown yet.
     */
    fun dismissPopup() = popupHelper.dismiss2()

    interface PopupListener {
        fun onPopupShow()
        fun onPopupDismiss()
    }

    interface FrogCallBack {
        fun onEntryClick(filterEntry: FilterEntry)
        fun onEntryExpose(filterEntry: FilterEntry)
    }

    companion object {
        fun bindItem(containerView: View, textView: TextView, value: CharSequence, width: Int) {
            // Resets the width and weight first, because views are rebound after every selection
            // and may still carry the squeezed layout from an earlier, longer text.
            textView.layoutParams.width = LayoutParams.WRAP_CONTENT
            (textView.layoutParams as LinearLayout.LayoutParams).weight = 0f
            textView.text = value
            containerView.measure(
                    View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.UNSPECIFIED
            )
            // A container that is too wide gets fixed at the cap, and the text takes the leftover
            // space by weight; otherwise it wraps its content.
            if (containerView.measuredWidth > width) {
                containerView.layoutParams.width = width
                textView.layoutParams.width = 0
                (textView.layoutParams as LinearLayout.LayoutParams).weight = 1f
            } else {
                containerView.layoutParams.width = LayoutParams.WRAP_CONTENT
            }
        }
    }
}
