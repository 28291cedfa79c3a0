/*
 * Draws its text twice with a custom font. An off-screen TextView paints the outline with a stroke
 * style and color, then this view paints its normal fill on top. The stroke view is never added to
 * the hierarchy, so layout params, text, measure and layout calls are mirrored onto it by hand
 * before onDraw renders it into the same canvas.
 */
package com.vallenix.tutor.live.module.large.pollvote.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.vallenix.tutor.live.LiveResources

/**
 * TextView with a custom stroke, for poll vote item.
 */
class PollVoteNumberTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TextView(context, attrs) {
    private val strokeView: TextView

    init {
        val typeface = Typeface.createFromAsset(context.assets, "fonts/poll_vote_font.ttf")
        setTypeface(typeface)

        strokeView = TextView(context, attrs).apply {
            setTypeface(typeface)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = resources.getDimension(LiveResources.Dimen.live_poll_vote_number_text_view_stroke_width)
            setTextColor(resources.getColor(LiveResources.ColorRes.live_poll_vote_stroke))
            // Gravity is copied once here, so later gravity changes on this view do not reach the
            // outline.
            gravity = this@PollVoteNumberTextView.gravity
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        strokeView.layoutParams = params
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (strokeView.text == null || strokeView.text != text) {
            strokeView.text = text
            // Text is synced at measure time, and postInvalidate asks for a redraw so the outline
            // matches the new text.
            postInvalidate()
        }
        strokeView.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        strokeView.layout(left, top, right, bottom)
    }

    override fun onDraw(canvas: Canvas) {
        strokeView.draw(canvas)
        super.onDraw(canvas)
    }
}
