/*
 * Shows one centered line of text, and when it changes it fades the old text out upward while the
 * new text rises into place. setText keeps the outgoing string and runs an AnimatorSet of an alpha
 * animator and an offset animator that write fields read by onDraw. The set's end listener clears
 * the outgoing string and the set reference. onDraw draws both strings only while the set is
 * non-null.
 */
package com.vallenix.tutor.live.module.teampk.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.vallenix.tutor.live.R
import com.bramenia.android.common.util.ApplicationHelper

class LiveTextFlipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : View(context, attrs) {

    private var text = ""
    private var textSize = 0
    private var textColor = 0

    /**
     * Written only by the running animators and read by onDraw while animatorSet is non-null.
     */
    private var oldTextAlpha = 0f
    private var newTextAlpha = 0f
    private var oldTextOffset = 0
    private var newTextOffset = 0

    private var previousText = ""

    private val textPaint = Paint()
    private val textBounds = Rect()

    private var animatorSet: AnimatorSet? = null

    init {
        if (attrs != null) {
            readAttributes(context, attrs)
        }
        initPaint()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val attributes =
                context.obtainStyledAttributes(attrs, R.styleable.LiveTextFlipView)

        text = attributes.getText(R.styleable.LiveTextFlipView_live_text)?.toString() ?: ""
        // The default 14 is in raw pixels. Without attributes, text stays empty and size and color
        // stay 0.
        textSize =
                attributes.getDimensionPixelSize(R.styleable.LiveTextFlipView_live_textSize, 14)
        textColor =
                attributes.getColor(R.styleable.LiveTextFlipView_live_textColor, Color.BLACK)

        attributes.recycle()
    }

    private fun initPaint() {
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = textSize.toFloat()
        textPaint.color = textColor
    }

    fun setText(text: String, duration: Long = 320L) {
        // Ending the previous set fires its end listener, which clears previousText, so the
        // outgoing text becomes the last requested one.
        cancelAnimatorSet()
        // A zero duration or unchanged text skips the animation and shows the text at full alpha.
        if (duration == 0L || this.text == text) {
            previousText = ""
            this.text = text
            invalidate()
        }
        else {
            previousText = this.text
            this.text = text

            val alpha = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener {
                    newTextAlpha = it.animatedValue as Float
                    oldTextAlpha = 1 - newTextAlpha
                    invalidate()
                }
            }
            val distance = (ApplicationHelper.getInstance().resources.displayMetrics.density * 12).toInt() // 12dp
            // The old text moves from 0 up to -distance while the new text moves from +distance to
            // 0, so both slide up together.
            val offset = ValueAnimator.ofInt(0, -distance).apply {
                addUpdateListener {
                    oldTextOffset = it.animatedValue as Int
                    newTextOffset = oldTextOffset + distance
                    invalidate()
                }
            }

            AnimatorSet().apply {
                this.duration = duration
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)

                        previousText = ""
                        this@LiveTextFlipView.animatorSet = null
                    }
                })
                playTogether(alpha, offset)
                start()
                this@LiveTextFlipView.animatorSet = this
            }
        }
    }

    private fun cancelAnimatorSet() {
        animatorSet?.end()
        animatorSet = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        textPaint.getTextBounds(text, 0, text.length, textBounds)

        val x = measuredWidth / 2f
        // The baseline sits half the current text's bounds below center. For example, height 40
        // and bounds height 14 give a baseline of 27.
        val y = measuredHeight / 2f + textBounds.height() / 2f

        if (animatorSet != null) {
            // setAlpha replaces the alpha in textColor, so alpha is set before every draw.
            textPaint.alpha = (oldTextAlpha * 255).toInt()
            canvas.drawText(previousText, x, y + oldTextOffset, textPaint)

            textPaint.alpha = (newTextAlpha * 255).toInt()
            canvas.drawText(text, x, y + newTextOffset, textPaint)
        }
        else {
            textPaint.alpha = 255
            canvas.drawText(text, x, y, textPaint)
        }
    }
}
