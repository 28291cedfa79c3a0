/*
 * A FrameLayout that hands every touch event to a PressableViewHelper before FrameLayout's own
 * handling. It is open, so subclasses keep this same touch path.
 */
package com.vallenix.tutor.infra.widget.pressable

import com.bramenia.android.common.widget.pressable.PressableViewHelper
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import com.vallenix.tutor.AppResources

/**
 * 按压时颜色变淡的框。
 *
 */
open class PressableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
     /**
      * Read from this view's XML attributes through the PressableFrameLayout styleable and its two
      * alpha attribute indices.
      */
     private val pressableViewHelper = PressableViewHelper(
         this,
         attrs,
         AppResources.StyleableResources.PressableFrameLayout,
         AppResources.StyleableResources.PressableFrameLayout_tutor_pressAlpha,
         AppResources.StyleableResources.PressableFrameLayout_tutor_normalAlpha
     )

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        pressableViewHelper.applyPressAlpha(event)
        // The return value is always super's, so FrameLayout alone decides whether the event is
        // consumed.
        return super.onTouchEvent(event)
    }
}
