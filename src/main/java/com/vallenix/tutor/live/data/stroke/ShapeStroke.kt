/*
 * Draws a shape as path/paint pairs built once at construction; draw ignores the paint passed in
 * and uses each pair's own paint.
 */
package com.vallenix.tutor.live.data.stroke

import android.graphics.Canvas
import android.graphics.Paint
import com.vallenix.tutor.live.data.stroke.shape.Shape
import com.vallenix.tutor.live.module.stroke.widget.draw.PathWithPaint
import com.vallenix.tutor.live.module.stroke.widget.draw.ShapeUtils

class ShapeStroke(shape: Shape) : StrokeScale() {

    val shapes: List<PathWithPaint> = ShapeUtils.buildStrokePaths(shape)

    override fun draw(canvas: Canvas, paint: Paint) {
        shapes.forEach { drawShape(canvas, it) }
    }

    private fun drawShape(canvas: Canvas, pathWithPaint: PathWithPaint) {
        val paint = pathWithPaint.paint
        val path = pathWithPaint.path
        // Fills first with a copy of the paint so the outline lands on top and the shared paint is
        // left unchanged.
        pathWithPaint.fillColor?.let {
            val fillPaint = Paint(paint)
            fillPaint.style = Paint.Style.FILL
            fillPaint.color = it
            canvas.drawPath(path, fillPaint)
        }
        canvas.drawPath(path, paint)
    }
}
