/*
 * Draws one filled rectangle whose height follows a percentage, set at once or animated over 300
 * ms from the value currently drawn.
 */
package com.vallenix.tutor.live.module.large.ballot.widget.understand

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Result bar of an understand ballot option: filled from the bottom up to the option's share.
 */
class UnderstandBallotProgressView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attributeSet, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFFFB300") }
    /**
     * The percentage drawn at this moment; a new animation starts from it, so the bar moves on
     * from where it is instead of jumping.
     */
    private var shown = 0f
    private var animator: ValueAnimator? = null

    fun setPercentage(percentage: Int, withAnim: Boolean) {
        // Any running animation stops first, so two animators never write shown at the same time.
        animator?.cancel()
        if (!withAnim) {
            shown = percentage.toFloat()
            invalidate()
            return
        }
        animator = ValueAnimator.ofFloat(shown, percentage.toFloat()).apply {
            duration = 300L
            addUpdateListener {
                shown = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With height 200 and shown 25, top = 200 * 0.75 = 150, which fills the bottom 50 pixels;
        // shown 100 fills the whole height.
        val top = height * (1 - shown / 100f)
        canvas.drawRect(0f, top, width.toFloat(), height.toFloat(), paint)
    }
}
