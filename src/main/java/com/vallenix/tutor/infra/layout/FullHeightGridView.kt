/*
 * A GridView that measures itself tall enough for all its rows, so a surrounding scrollable
 * container handles the scrolling.
 */
package com.vallenix.tutor.infra.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * 全部展开的 [GridView]，用于上下滑动 ScrollView（或其他可滚动控件）里展示 grid view
 */

class FullHeightGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) : GridView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Int.MAX_VALUE shr 2 is the largest size that fits the measure spec's size bits; AT_MOST
        // with it lets the grid report its full content height.
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
