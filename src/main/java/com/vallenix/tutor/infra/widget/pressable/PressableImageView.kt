/*
 * An ImageView that gives each touch event to a PressableViewHelper first, then lets ImageView
 * process it as usual.
 */
package com.vallenix.tutor.infra.widget.pressable

import com.bramenia.android.common.widget.pressable.PressableViewHelper
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView

import com.vallenix.tutor.AppResources

/**
 * 按压时颜色变淡的 ImageView。
 *
 */
class PressableImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {
    /**
     * Created with the view from its XML attrs and the PressableImageView styleable, using its
     * tutor_pressAlpha and tutor_normalAlpha indices; attrs is null for views made in code.
     */
    private val pressableViewHelper = PressableViewHelper(
            this,
            attrs,
            AppResources.StyleableResources.PressableImageView,
            AppResources.StyleableResources.PressableImageView_tutor_pressAlpha,
            AppResources.StyleableResources.PressableImageView_tutor_normalAlpha
    )

    /**
     * The lint check is silenced because super.onTouchEvent still runs, which keeps the default
     * click handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        pressableViewHelper.applyPressAlpha(event)
        return super.onTouchEvent(event)
    }
}
