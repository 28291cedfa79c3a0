/*
 * A vertical container of deduction rows tracked in itemViews. Selection is set by data object or
 * by the shared click listener, and read back as an index into itemViews.
 */
package com.bramenia.tutor.module.order.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.bramenia.tutor.module.order.ui.DeductGiftInfoItemView.DeductGiftInfoItemViewObject

class DeductGiftInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    internal val itemViews = mutableListOf<DeductGiftInfoItemView>()
    /**
     * A single listener instance that holds this view so it can reach itemViews.
     */
    private val onItemClickListener: View.OnClickListener = OnItemClickListener(this)
    var itemVos: List<DeductGiftInfoItemViewObject>? = null

    init {
        orientation = VERTICAL

    }

    /**
     * Gives the index of the first checked row, or -1 when no row is checked or the list is empty.
     */
    internal fun getSelectedItemIndex(): Int {
        return itemViews.find { it.isChecked() }?.let {
            itemViews.indexOf(it)
        } ?: -1
    }

    /**
     * A value that matches no row leaves every row unchecked.
     */
    internal fun setSelectItem(itemVo: DeductGiftInfoItemViewObject) {
        itemViews.forEach {
            it.setChecked(it.deductGiftInfoItemVo == itemVo)
        }
    }
}
