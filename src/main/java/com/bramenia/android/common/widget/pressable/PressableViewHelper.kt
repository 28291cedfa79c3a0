/*
 * Shared press feedback for the pressable views. At construction it reads press and normal alpha
 * from the given styleable, defaulting to 0.5 and 1, and marks the view activated; each touch
 * event then sets the press alpha on down and restores the normal alpha on up or cancel.
 */
package com.bramenia.android.common.widget.pressable

import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class PressableViewHelper(
    private val view: View,
    attrs: AttributeSet?,
    styleableRes: IntArray,
    pressStyleableRes: Int,
    normalStyleableRes: Int
) {

    private var pressAlpha: Float = 0.5f
    private var normalAlpha: Float = 1f

    companion object PressableStatics

    init {
        if (attrs != null) {
            val typedArray = view.context.obtainStyledAttributes(attrs, styleableRes)
            try {
                pressAlpha = typedArray.getFloat(pressStyleableRes, 0.5f)
                normalAlpha = typedArray.getFloat(normalStyleableRes, 1f)
            } finally {
                // Recycled in finally so the TypedArray is released even if a read throws.
                typedArray.recycle()
            }
        }
        view.isActivated = true
    }

    fun applyPressAlpha(event: MotionEvent?) {
        // Disabled views keep their current alpha.
        if (!view.isEnabled) {
            return
        }
        // A null event or a MOVE matches no branch, so a drag stays dimmed until up or cancel.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // 按下时使用按压透明度
                view.alpha = pressAlpha
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 抬起或取消时恢复正常透明度
                view.alpha = normalAlpha
            }
        }
    }


}
