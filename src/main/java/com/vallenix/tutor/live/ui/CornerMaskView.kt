/*
 * Paints the four corner regions outside a quarter circle in a solid color, so that content
 * underneath appears to have rounded corners. The color, a fixed radius and a width-relative
 * radius are read once from styled attributes. Every draw then clamps the radius and fills four
 * closed paths built with the same reusable path and rectangle.
 */
package com.vallenix.tutor.live.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.vallenix.tutor.live.LiveResources.Styleable
import com.vallenix.tutor.live.ui.widget.interactive.StyledAttrs

/**
 * 在四个角上绘制填充遮罩，使视图看起来是圆角
 */
class CornerMaskView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var cornerColor: Int = 0

    private var cornerRadius: Float = 0f
    /**
     * Radius as a fraction of the view width. It is used only when no fixed pixel radius was set.
     */
    private var cornerRadiusPercent: Float = 0f

    private val paint = Paint()
    private val path = Path()
    private val bounds = RectF()

    init {
        StyledAttrs.withStyledAttributes(context, attrs, Styleable.live_CornerMaskView) {
            cornerColor = it.getColor(Styleable.live_CornerMaskView_live_corner_color, 0)
            cornerRadius = it.getDimensionPixelSize(
                Styleable.live_CornerMaskView_live_corner_radius, 0
            ).toFloat()
            cornerRadiusPercent = it.getFloat(
                Styleable.live_CornerMaskView_live_corner_radius_percent, 0f
            )
        }
        paint.isAntiAlias = true
        paint.color = cornerColor
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) return
        // The value derived here is stored in cornerRadius. For example, a width of 200 and a
        // percent of 0.1 give 20. Later draws keep 20 even if the width changes.
        if (cornerRadius == 0f && cornerRadiusPercent != 0f) cornerRadius = width * cornerRadiusPercent
        // A color with zero alpha would paint nothing, so drawing is skipped.
        if (cornerColor and 0xff000000.toInt() == 0) return
        if (cornerRadius == 0f) return
        val r = width.toFloat()
        val b = height.toFloat()
        // The radius is clamped to half the shorter side. For example, width 100, height 40 and
        // radius 30 draw with 20.
        val radius = Math.min(cornerRadius, Math.min(width, height) / 2f)
        // left top
        bounds.set(0f, 0f, 2 * radius, 2 * radius)
        path.reset()
        path.moveTo(0f, radius)
        path.lineTo(0f, 0f)
        path.lineTo(radius, 0f)
        path.arcTo(bounds, -90f, -90f)
        path.close()
        canvas.drawPath(path, paint)
        // right top
        bounds.set(r - 2 * radius, 0f, r, 2 * radius)
        path.reset()
        path.moveTo(r - radius, 0f)
        path.lineTo(r, 0f)
        path.lineTo(r, radius)
        path.arcTo(bounds, 0f, -90f)
        path.close()
        canvas.drawPath(path, paint)
        // right bottom
        bounds.set(r - 2 * radius, b - 2 * radius, r, b)
        path.reset()
        path.moveTo(r, b - radius)
        path.lineTo(r, b)
        path.lineTo(r - radius, b)
        path.arcTo(bounds, 90f, -90f)
        path.close()
        canvas.drawPath(path, paint)
        // left bottom
        bounds.set(0f, b - 2 * radius, 2 * radius, b)
        path.reset()
        path.moveTo(0f, b - radius)
        path.lineTo(0f, b)
        path.lineTo(radius, b)
        path.arcTo(bounds, 90f, 90f)
        path.close()
        canvas.drawPath(path, paint)
    }

    companion object
}
