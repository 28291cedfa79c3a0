/*
 * Card view that reshapes its measured box to a 4:3 landscape ratio by adding the same amount to
 * both width and height.
 */
package com.bramenia.tutor.module.littleteacher.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class LittleTeacherCameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    companion object {
        private const val Height_4_3 = 0.75
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (height.toDouble() / width != Height_4_3) {
            // change both sides by the same amount so that height / width becomes 0.75
            val diff = ((width * Height_4_3 - height) * 4).toInt()
            // For example, 400 by 200 gives diff (300 - 200) * 4 = 400, so 800 by 600. A box that
            // is too tall gives a negative diff: 400 by 320 gives -80, so 320 by 240.
            val newWidth = width + diff
            val newHeight = height + diff
            setMeasuredDimension(newWidth, newHeight)
            // The parent specs keep their original modes but carry the adjusted sizes.
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.getMode(widthMeasureSpec)),
                MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.getMode(heightMeasureSpec))
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
