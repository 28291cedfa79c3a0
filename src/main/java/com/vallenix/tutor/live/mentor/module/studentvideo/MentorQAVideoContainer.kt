/*
 * Measures a rounded video card so that, outside full screen, its height to width ratio becomes
 * 3:4 by adding or removing the same amount on both sides. In full screen the parent's measure
 * specs are used as given.
 */
package com.vallenix.tutor.live.mentor.module.studentvideo

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import com.vallenix.tutor.live.ui.widget.PercentCornerCardView

class MentorQAVideoContainer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : PercentCornerCardView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "MentorQAVideoContainer"
        private const val VIDEO_ASPECT_RATIO = 0.75 // 4:3
    }

    private var fullScreen = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (fullScreen) {
            // full screen
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        Log.d(TAG, "onMeasure width:$width,height:$height")
        // The check is an exact double comparison, so any size that is not exactly 3:4 is revised.
        if (height.toDouble() / width.toDouble() != VIDEO_ASPECT_RATIO) {
            // Grow both sides by the same amount so that height / width becomes 3:4
            val revise = ((width * VIDEO_ASPECT_RATIO - height) * 4).toInt()
            val revisedWidth = (width + revise)
            val revisedHeight = (height + revise)
            Log.d(TAG, "onMeasure revise width:$revisedWidth,height:$revisedHeight")
            setMeasuredDimension(revisedWidth, revisedHeight)
            // Children are measured with the revised sizes, and the original modes are kept.
            super.onMeasure(MeasureSpec.makeMeasureSpec(revisedWidth, MeasureSpec.getMode(widthMeasureSpec)),
                    MeasureSpec.makeMeasureSpec(revisedHeight, MeasureSpec.getMode(heightMeasureSpec)))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * The flag is stored for onMeasure to read on its next pass. The corner radius becomes zero in
     * full screen and a percentage of the width otherwise.
     */
    fun setFullScreen(isFullScreen: Boolean) {
        this.fullScreen = isFullScreen
        if (isFullScreen) {
            setPercentWidthCorner(0f)
        } else {
            setPercentWidthCorner(0.036f)
        }
    }

}
