/*
 * Open FrameLayout that dims while pressed. Its helper is built lazily, so reading the attributes
 * and marking the view activated happen on the first touch event, not at construction.
 */
package com.bramenia.android.common.widget.pressable

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.bramenia.android.common.AppResources

open class PressableFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The lazy lambda captures the constructor's attrs, so XML alpha values still apply even
     * though the helper is built later.
     */
    private val pressableViewHelper by
        lazy {
            PressableViewHelper(
                this,
                attrs,
                AppResources.Styleable.PressableFrameLayout,
                AppResources.Styleable.PressableFrameLayout_tutor_pressAlpha,
                AppResources.Styleable.PressableFrameLayout_tutor_normalAlpha
            )
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        pressableViewHelper.applyPressAlpha(event)
        return super.onTouchEvent(event)
    }
}
