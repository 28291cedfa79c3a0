/*
 * A FakeBoldableTextView that passes each touch event to a PressableViewHelper before the normal
 * TextView handling. The helper is configured from the PressableTextView attributes.
 */
package com.vallenix.tutor.infra.widget.pressable

import com.bramenia.android.common.widget.pressable.PressableViewHelper
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.vallenix.tutor.AppResources
import com.vallenix.tutor.infra.text.FakeBoldableTextView

/**
 * 按压时颜色变淡的TextView。
 *
 */
class PressableTextView : FakeBoldableTextView {

    /**
     * lateinit because the helper can only be built after the super constructor runs. Every
     * constructor assigns it, so onTouchEvent can rely on it.
     */
    private lateinit var pressableViewHelper: PressableViewHelper

    constructor(context: Context?) : super(context) {
        // There is no XML here, so the helper gets null attrs.
        initPressableViewHelper(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPressableViewHelper(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initPressableViewHelper(attrs)
    }

    private fun initPressableViewHelper(attrs: AttributeSet?) {
        pressableViewHelper = PressableViewHelper(
                this,
                attrs,
                AppResources.StyleableResources.PressableTextView,
                AppResources.StyleableResources.PressableTextView_tutor_pressAlpha,
                AppResources.StyleableResources.PressableTextView_tutor_normalAlpha
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        pressableViewHelper.applyPressAlpha(event)
        // Whether the event is consumed is up to super alone.
        return super.onTouchEvent(event)
    }
}
