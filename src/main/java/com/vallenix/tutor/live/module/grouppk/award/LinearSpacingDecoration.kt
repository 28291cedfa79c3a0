/*
 * Adds a bottom gap under every RecyclerView item except the last, reading the size from a
 * dimension resource on each call.
 */
package com.vallenix.tutor.live.module.grouppk.award

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.tutor.live.R
import com.bramenia.android.common.util.ResourceUtils

/**
 * Spaces the winning groups of the vertical list; the last one gets no bottom margin.
 */
class LinearSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter, last is -1, so every position gets no gap; with 3 items, last is 2, so
        // positions 0 and 1 get the margin and position 2 gets none.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val bottom = if (position >= last) 0 else ResourceUtils.getDimensionPixelSize(R.dimen.live_group_pk_victory_group_name_bottom_margin)
        outRect.set(0, 0, 0, bottom)
    }
}
