/*
 * Draws one filled circle centred in the padded area, in indicatorColor or white while selected.
 * Changing either the colour or the selected state invalidates the view, so the next onDraw reads
 * the new colour.
 */
package com.bramenia.tutor.infra.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The dot under a day number that marks a day with a schedule. It is drawn in [indicatorColor];
 * while selected (the cell is highlighted) it turns white, as the day number does.
 */
class ScheduleIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    var indicatorColor: Int = Color.GRAY
        set(value) {
            field = value
            // Redraws at once, because onDraw reads the colour on every pass.
            invalidate()
        }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = if (isSelected) Color.WHITE else indicatorColor
        // The radius is half the smaller padded side, so a 20 by 12 content area gives a 6px
        // circle.
        val radius = Math.min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f
        // Nothing is drawn when the padding leaves no room.
        if (radius <= 0f) return
        canvas.drawCircle(paddingLeft + (width - paddingLeft - paddingRight) / 2f, paddingTop + (height - paddingTop - paddingBottom) / 2f, radius, paint)
    }
}
