/*
 * Draws a pill-shaped horizontal bar split at the fraction progress: left color up to the split,
 * right color after it, and a slanted middleColor band over the seam. Colors and band width are
 * read from XML once in init, and sizes come from onSizeChanged. setPosition changes progress
 * either at once or through a ValueAnimator whose updates invalidate the view. At exactly 0 or 1
 * the bar is one solid color.
 */
package com.vallenix.tutor.live.module.teampk.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.vallenix.tutor.live.R

class LivePKProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : View(context, attrs) {

    /**
     * These stay 0, which is fully transparent, when the view is built without attributes.
     */
    private var leftColor = 0
    private var rightColor = 0
    private var middleColor = 0

    /**
     * Content size without padding. viewHeight is also the stroke width and the diameter of the
     * rounded ends.
     */
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var middleSpace = 0

    private val fillPaint = Paint()
    private val strokePaint = Paint()

    private val path = Path()
    private val arcRect = RectF()
    private var progress = 0.5f

    private var animator: Animator? = null

    init {
        if (attrs != null) {
            readAttributes(attrs)
        }

        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL

        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeCap = Paint.Cap.ROUND
    }

    private fun readAttributes(attrs: AttributeSet) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.LivePKProgressView)

        leftColor = attributes.getColor(R.styleable.LivePKProgressView_live_leftColor, Color.GRAY)
        rightColor = attributes.getColor(R.styleable.LivePKProgressView_live_rightColor, Color.GRAY)
        middleColor = attributes.getColor(R.styleable.LivePKProgressView_live_middleColor, Color.WHITE)
        middleSpace = attributes.getDimensionPixelSize(R.styleable.LivePKProgressView_live_middleSpace, 0)

        attributes.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        viewWidth = (w - paddingStart - paddingEnd).toFloat()
        viewHeight = (h - paddingTop - paddingBottom).toFloat()

        // With a round cap, a stroke as thick as the bar drawn from h/2 to w - h/2 fills the whole
        // pill. For example, w 200 and h 20 give a line from 10 to 190 whose caps reach 0 and 200.
        strokePaint.strokeWidth = viewHeight
    }

    fun setPosition(position: Float, duration: Long = 320L) {
        // end() jumps any running animation to its target, so the new animation starts from the
        // last requested position.
        cancelAnimator()

        if (duration == 0L) {
            progress = position
            invalidate()
        }
        else {
            val animator = ValueAnimator.ofFloat(progress, position).apply {
                this.duration = duration
                addUpdateListener { progress = it.animatedValue as Float; invalidate() }
            }
            animator.start()
            this.animator = animator
        }
    }

    private fun cancelAnimator() {
        animator?.end()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        fun drawSingleColorProgress() {
            strokePaint.color = if (progress == 0f) rightColor else leftColor
            canvas.drawLine(viewHeight / 2, viewHeight / 2, viewWidth - viewHeight / 2, viewHeight / 2, strokePaint)
        }

        fun drawTwoColorProgress() {
            // Clamped so the split never enters a rounded end. With w 200, h 20 and progress 0.02,
            // 4 becomes 10.
            val position = (progress * viewWidth)
                    .coerceAtLeast(viewHeight / 2)
                    .coerceAtMost(viewWidth - viewHeight / 2)

            fun drawLeft() {
                fillPaint.color = leftColor
                path.reset()
                arcRect.set(0f, 0f, viewHeight, viewHeight)
                // Starts at the bottom of the left circle and sweeps 180 degrees clockwise to its
                // top, then runs straight edges to the split. close returns to the arc start.
                path.addArc(arcRect, 90f, 180f)
                path.lineTo(position, 0f)
                path.lineTo(position, viewHeight)
                path.close()
                canvas.drawPath(path, fillPaint)
            }

            fun drawObliqueLine() {
                fillPaint.color = middleColor
                // middleSpace / 2 is integer division. The bottom edge is shifted left of the top
                // by h/2: with h 20 and middleSpace 4, gap is 12, so the top spans -2..+12 and the
                // bottom -12..+2 around position.
                val gap = viewHeight / 2 + middleSpace / 2
                path.reset()
                path.moveTo(position - middleSpace / 2f, 0f)
                path.lineTo(position + gap, 0f)
                path.lineTo(position + middleSpace / 2f, viewHeight)
                path.lineTo(position - gap, viewHeight)
                path.close()
                canvas.drawPath(path, fillPaint)
            }

            fun drawRight() {
                fillPaint.color = rightColor
                path.reset()
                arcRect.set(viewWidth - viewHeight, 0f, viewWidth, viewHeight)
                path.addArc(arcRect, -90f, 180f)
                path.lineTo(position, viewHeight)
                path.lineTo(position, 0f)
                path.close()
                canvas.drawPath(path, fillPaint)
            }

            // The band is drawn last so it covers the seam between the halves.
            drawLeft()
            drawRight()
            drawObliqueLine()
        }

        if (progress == 0f || progress == 1f) {
            drawSingleColorProgress()
        } else {
            drawTwoColorProgress()
        }
    }
}
