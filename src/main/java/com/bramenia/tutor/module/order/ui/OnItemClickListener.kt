/*
 * A click handler that makes the clicked row the only checked one among its parent's rows.
 */
package com.bramenia.tutor.module.order.ui

import android.view.View

internal class OnItemClickListener(private val giftInfoView: DeductGiftInfoView) : View.OnClickListener {
    override fun onClick(v: View?) {
        handleClick(v)
    }

    private fun handleClick(view: View?) {
        // Throws ClassCastException if this listener is attached to any other view type.
        view as DeductGiftInfoItemView
        // Clicking a row that is already checked does nothing, so a tap cannot clear the
        // selection.
        if (!view.isChecked()) {
            giftInfoView.itemViews.forEach {
                it.setChecked(it == view)
            }
        }
    }
}
