package com.bramenia.tutor.infra.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The dot under a day of [DailyCellView] that marks a day with schedules: a filled circle in
 * [indicatorColor], drawn white while the cell is selected (it then sits on the highlight).
 */
class ScheduleIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    var indicatorColor: Int = Color.GRAY
        set(value) {
            field = value
            invalidate()
        }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width - paddingLeft - paddingRight
        val height = height - paddingTop - paddingBottom
        paint.color = if (isSelected) Color.WHITE else indicatorColor
        canvas.drawCircle(paddingLeft + width / 2f, paddingTop + height / 2f, minOf(width, height) / 2f, paint)
    }
}
