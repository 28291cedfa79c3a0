/*
 * ConstraintLayout that dims itself while pressed: a PressableViewHelper built at construction
 * reads the press and normal alpha from XML attributes, and each touch event goes first to the
 * helper, which sets alpha, then on to the normal handling.
 */
package com.bramenia.android.common.widget.pressable

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.bramenia.android.common.AppResources

class PressableConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val pressableHelper =
        PressableViewHelper(
            this,
            attrs,
            AppResources.Styleable.PressableLinearLayout,
            AppResources.Styleable.PressableLinearLayout_tutor_pressAlpha,
            AppResources.Styleable.PressableLinearLayout_tutor_normalAlpha
        )

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        pressableHelper.applyPressAlpha(event)
        // Returning super's result leaves click handling unchanged.
        return super.onTouchEvent(event)
    }
}
