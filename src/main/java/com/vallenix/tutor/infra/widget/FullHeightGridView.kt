/*
 * Makes the grid measure as tall as all of its rows instead of being limited by the parent's
 * height.
 */
package com.vallenix.tutor.infra.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * GridView的高度等于所有内容的高度
 */
class FullHeightGridView : GridView {

    constructor(context: Context) : this(context, null)

    @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
        : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // MAX_VALUE shr 2 is the largest size that fits beside a MeasureSpec's two mode bits, and
        // AT_MOST lets the grid take its full content height.
        val expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2,
                MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
