/*
 * Gives every item of a vertical grid the same height, the RecyclerView's height split over
 * maxRowCount rows and clamped to the row bounds, while GridLayoutManager's spans still set the
 * width.
 */
package com.vallenix.tutor.live.module.teampk.view

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

/***
 * 排列结构为几行几列由item的width控制，此gridLayoutManager 保证了item width = recyclerView width/spanCount
 * 重点计算一行的的高度，可以根据maxRowCount来定
 */
class EqualItemHeightGridLayoutManager(context: Context,
                                       spanCount: Int,
                                       private val maxRowCount: Int,
                                       private val minRowHeight: Int = 0,
                                       private val maxRowHeight: Int = Integer.MAX_VALUE)
    : GridLayoutManager(context, spanCount) {

    /**
     * RecyclerView sends params that fail this check to generateLayoutParams, which is where the
     * row height is written. A negative span index fails the check too.
     */
    override fun checkLayoutParams(params: RecyclerView.LayoutParams?): Boolean {
        return params is GridLayoutManager.LayoutParams
                && params.spanIndex >= 0
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        if (orientation == GridLayoutManager.VERTICAL) {
            lp.height = computeEqualItemHeight()
        }
        // The smart cast picks the constructor that keeps the margins.
        return if (lp is ViewGroup.MarginLayoutParams) GridLayoutManager.LayoutParams(lp) else GridLayoutManager.LayoutParams(lp)
    }

    /**
     * Uses integer division and then clamps, skipping the clamp if the bounds are inverted. With
     * height 900 and maxRowCount 4 the result is 225, and maxRowHeight 200 cuts it to 200. A
     * maxRowCount of 0 counts as 1.
     */
    private fun computeEqualItemHeight()
            = (height / max(maxRowCount, 1))
            .let { height -> if (maxRowHeight < minRowHeight) height else max(min(height, maxRowHeight), minRowHeight) }
}
