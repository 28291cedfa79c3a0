/*
 * LinearLayout that dims to its press alpha on touch-down and returns to normal alpha on up or
 * cancel. A helper built at construction reads both values from the XML attributes.
 */
package com.bramenia.android.common.widget.pressable

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import com.bramenia.android.common.AppResources

class PressableLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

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
        // Alpha is set before super handles the event.
        pressableHelper.applyPressAlpha(event)
        return super.onTouchEvent(event)
    }

}
