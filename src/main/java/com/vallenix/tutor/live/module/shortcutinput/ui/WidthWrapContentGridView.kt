/*
 * Shrinks the grid's measured width to fit its columns, spacing and padding exactly, and keeps the
 * height from normal measuring.
 */
package com.vallenix.tutor.live.module.shortcutinput.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

class WidthWrapContentGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (numColumns > 0) {
            // For 4 columns of 100 px, 10 px spacing and 8 px padding on each side, the width is
            // 400 + 30 + 16 = 446 px.
            setMeasuredDimension(numColumns * columnWidth + (numColumns -1) * horizontalSpacing + listPaddingLeft + listPaddingRight, measuredHeight)
        }
    }
}
