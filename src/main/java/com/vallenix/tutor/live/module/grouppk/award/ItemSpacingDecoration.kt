/*
 * Adds right and bottom gaps to items in a three-column grid, leaving no gap after the last column
 * or below the last row.
 */
package com.vallenix.tutor.live.module.grouppk.award

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.tutor.live.R
import com.bramenia.android.common.util.ResourceUtils

class ItemSpacingDecoration(private val itemCount: Int): RecyclerView.ItemDecoration() {

    companion object {}
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // This column count must match the span count of the GridLayoutManager it decorates.
        val columnNum = 3
        val column = position % columnNum
        // Example with 7 items: maxRow is 6 / 3 = 2. Position 5 is column 2 and row 1, so it gets
        // only a bottom gap. Position 6 is row 2, so it gets no bottom gap.
        val maxPosition = itemCount - 1
        val maxRow = maxPosition / columnNum
        val row = position / columnNum
        // No right margin on the last column, no bottom margin on the last row
        val right = if(column == columnNum - 1) 0 else ResourceUtils.getDimensionPixelSize(R.dimen.live_group_pk_victory_group_name_right_margin)
        val bottom = if(row >= maxRow) 0 else ResourceUtils.getDimensionPixelSize(R.dimen.live_group_pk_victory_group_name_bottom_margin)
        outRect.set(0, 0, right, bottom)
    }
}
