/*
 * Text view built on FakeBoldableTextView that fades to its press alpha when touched. Each of the
 * three constructors calls applyAttributes after the superclass constructor, so the helper exists
 * before any touch arrives. The one-argument form passes null attrs, which leaves the default
 * alphas of 0.5 and 1.
 */
package com.bramenia.android.common.widget.pressable

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.bramenia.android.common.AppResources
import com.bramenia.android.common.widget.text.FakeBoldableTextView

class PressableTextView : FakeBoldableTextView {

    /**
     * lateinit because each constructor body assigns it rather than the declaration; reading it
     * before then throws.
     */
    private lateinit var pressableViewHelper: PressableViewHelper

    constructor(context: Context?) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(attrs)
    }

    /**
     * Called from every constructor; adding a constructor without this call leaves the helper
     * unset.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        pressableViewHelper =
            PressableViewHelper(
                this,
                attrs,
                AppResources.Styleable.PressableTextView,
                AppResources.Styleable.PressableTextView_tutor_pressAlpha,
                AppResources.Styleable.PressableTextView_tutor_normalAlpha
            )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        pressableViewHelper.applyPressAlpha(event)
        return super.onTouchEvent(event)
    }
}
