/*
 * Sets edit selection on every given item to the opposite of allSelected, then redraws the whole
 * list and the bottom bar.
 */
package com.bramenia.tutor.module.cart

import android.view.View
import com.bramenia.tutor.module.cart.model.CartListItem

internal class ToggleSelectClickListener(
    private val fragment: CartListFragment,
    private val items: List<CartListItem>,
    private val allSelected: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        items.forEach {
            it.setSelectedForEdit(!allSelected)
        }
        // A full refresh is used because any row may have changed.
        fragment.adapter.notifyDataSetChanged()
        fragment.refreshBottomBar()
    }
}
