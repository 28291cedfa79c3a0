/*
 * A LinearLayout whose touch events pass through a PressableViewHelper before they reach
 * LinearLayout's normal handling.
 */
package com.vallenix.tutor.infra.widget.pressable

import com.bramenia.android.common.widget.pressable.PressableViewHelper
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

import com.vallenix.tutor.AppResources

/**
 * 按压时颜色变淡的 LinearLayout。
 *
 */
class PressableLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Configured once at construction from the PressableLinearLayout styleable and its two alpha
     * indices; the same instance serves every later touch.
     */
    private val pressableViewHelper = PressableViewHelper(
            this,
            attrs,
            AppResources.StyleableResources.PressableLinearLayout,
            AppResources.StyleableResources.PressableLinearLayout_tutor_pressAlpha,
            AppResources.StyleableResources.PressableLinearLayout_tutor_normalAlpha
    )

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        pressableViewHelper.applyPressAlpha(event)
        // Calling super keeps click and long-click handling working, which is why the lint warning
        // above can be suppressed.
        return super.onTouchEvent(event)
    }
}
