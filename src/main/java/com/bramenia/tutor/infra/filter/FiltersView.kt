/*
 * Shows one item per entry of a MultiLevelFilter in a horizontal row. Tapping an item opens that
 * entry's sub-options through FilterSubEntryPopupHelper. Picking an option writes it back into the
 * filter, rewrites every item label and notifies onFilterOptionsChangedListener. Assigning filter
 * rebuilds all item views, and popupListener is told when the popup is placed and when it is
 * dismissed.
 */
package com.bramenia.tutor.infra.filter

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.tutor.infra.filter.model.FilterEntry
import com.bramenia.tutor.infra.filter.model.MultiLevelFilter
import com.bramenia.tutor.infra.widget.business.helper.SelectionGroup

class FiltersView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface PopupListener {
        fun onPopupShow()
        fun onPopupDismiss()
    }

    interface FrogCallBack {
        fun onEntryShow(entry: FilterEntry)
        fun onEntryClick(entry: FilterEntry)
    }

    var filter: MultiLevelFilter? = null
        set(value) {
            field = value
            rebuildViews()
        }

    var careNightMode = true
    var autoPop = true
    var shouldHighlight = true
    var highlightColor: Int = 0

    var frogCallBack: FrogCallBack? = null

    var onFilterOptionsChangedListener: (() -> Unit)? = null

    var popupListener: PopupListener? = null

    /**
     * Lazy, so careNightMode is read only on first use; changing it later does not reach the
     * helper.
     */
    private val popupHelper: FilterSubEntryPopupHelper by lazy {
        FilterSubEntryPopupHelper(this, careNightMode, false)
    }

    // ui
    private val filterViews: MutableList<View> = mutableListOf()

    init {
        isClickable = true
    }

    private fun clearViews() {
        removeAllViews()
        filterViews.clear()
    }

    private val itemClickListener = object : SelectionGroup.SelectionListener {
        override fun onSelected(view: View, position: Int) {
            val filter = filter ?: return
            val entry = filter.entries[position]
            frogCallBack?.onEntryClick(entry)

            // A tap on an item that is not selected while the popup is open only dismisses the
            // popup and opens no entry.
            if (!view.isSelected && popupHelper.isShowing) {
                isPopupShowing()
                return
            }

            // On dismissal the tapped item is deselected and the listener is told.
            val dismissListener = object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface) {
                    view.isSelected = false
                    popupListener?.onPopupDismiss()
                }
            }
            popupHelper.showEntry(filter, entry, dismissListener, entrySelectedHandler, frogCallBack)
            // Only positionPopup places the popup and fires onPopupShow, so with autoPop false
            // neither happens here.
            if (autoPop) {
                positionPopup()
            }
        }
    }

    /**
     * Given to the popup helper as the callback for a chosen option; it does nothing when no
     * filter is set.
     */
    private val entrySelectedHandler = { entry: FilterEntry ->
        val filter = filter
        if (filter != null) {
            filter.propagateSelection(entry)
            bindEntryTexts()
            onFilterOptionsChangedListener?.invoke()
        }
    }

    private fun rebuildViews() {
        clearViews()
        val count = filter?.entries?.size ?: 0
        // A null filter or an empty entry list hides the whole row.
        if (count == 0) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        filterViews.clear()
        for (i in 0 until count) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.tutor_view_filter_item, this, false)
            addView(itemView)
            filterViews.add(itemView)
        }

        bindEntryTexts()

        // 统一处理点击事件
        SelectionGroup.create().addViews(filterViews).setListener(itemClickListener)
    }

    private fun bindEntryTexts() {
        val filter = filter ?: return
        // Entries past the inflated views are skipped, and a null label becomes empty text.
        filter.entries?.forEachIndexed { index, entry ->
            val text = filter.toFilterValue(entry) ?: ""
            val itemView = filterViews.getOrNull(index) ?: return@forEachIndexed
            val itemText = itemView.findViewById<TextView>(R.id.tutor_filter_item_text)
            layoutItemText(itemView, itemText, text, getEntryViewMaxWidth().toInt())
            // Activated marks items with a valid choice; setting shouldHighlight to false turns it
            // off for all items.
            itemView.isActivated = shouldHighlight && entry.hasValidOption()
        }
    }

    /**
     * Splits the screen width minus 15 dp margins on both sides and 8 dp gaps between items
     * evenly. Example: 1080 px at 3x density with 3 entries gives (1080 − 90 − 48) / 3 = 314 px.
     */
    private fun getEntryViewMaxWidth(): Float {
        return filter?.entries?.let { entries ->
            val count = entries.size
            (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(15f) * 2 - ScreenUtils.dp2px(8f) * (count - 1)).toFloat() / count
        } ?: 0f
    }

    private fun positionPopup() {
        val locations = intArrayOf(0, 0)
        getLocationInWindow(locations)
        // The popup's top is at this view's bottom edge in window coordinates.
        popupHelper.showAt(locations[1] + height)
        popupListener?.onPopupShow()
    }

    fun isPopupShowing() = popupHelper.dismiss()

    /**
     * Empty when no filter is set or the filter yields null.
     */
    fun getFilterTitle(): String = filter?.toQueryValue() ?: ""

    companion object {

        /**
         * Sizes one item. The item is measured with its text at natural width, bounded by the
         * screen width. If the item is wider than maxWidth, the item gets that fixed width and the
         * text gets width 0 with weight 1, so the text fills what is left beside its siblings.
         * Otherwise the item wraps its content. The text's width and weight are reset first, so an
         * earlier squeeze does not affect the measurement.
         */
        fun layoutItemText(
                rootView: View,
                textView: TextView,
                text: CharSequence,
                maxWidth: Int
        ) {
            // 重置参数
            textView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            (textView.layoutParams as LinearLayout.LayoutParams).weight = 0f
            textView.text = text
            // 测试最大宽度
            rootView.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.AT_MOST), 0)
            // 适配最大宽度
            if (rootView.measuredWidth > maxWidth) {
                rootView.layoutParams.width = maxWidth
                textView.layoutParams.width = 0
                (textView.layoutParams as LinearLayout.LayoutParams).weight = 1f
            } else {
                rootView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
}
