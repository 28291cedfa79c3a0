/*
 * ImageView that drops to its press alpha on touch-down and returns to normal alpha on up or
 * cancel, through a helper built at construction from the XML attributes.
 */
package com.bramenia.android.common.widget.pressable

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import com.bramenia.android.common.AppResources

class PressableImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * Built in a property initializer, so the view is marked activated as soon as it is
     * constructed.
     */
    private val pressableHelper =
        PressableViewHelper(
            this,
            attrs,
            AppResources.Styleable.PressableImageView,
            AppResources.Styleable.PressableImageView_tutor_pressAlpha,
            AppResources.Styleable.PressableImageView_tutor_normalAlpha
        )

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        pressableHelper.applyPressAlpha(event)
        return super.onTouchEvent(event)
    }

}
