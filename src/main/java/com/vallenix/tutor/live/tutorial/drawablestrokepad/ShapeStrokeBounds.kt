/*
 * Computes the bounding box of every path in a shape stroke once and divides it by the stroke's
 * width and height. The resulting fractions feed the shared hit test.
 */
package com.vallenix.tutor.live.tutorial.drawablestrokepad

import android.graphics.RectF
import com.vallenix.tutor.live.data.stroke.ShapeStroke

class ShapeStrokeBounds(shapePathComposer: ShapeStroke) : StrokeHitTester() {

    private val minX: Float
    private val maxX: Float
    private val minY: Float
    private val maxY: Float

    init {
        // Each shape contributes its own path bounds. The union is then taken edge by edge below.
        val bounds = shapePathComposer.shapes.map { RectF().also { r -> it.path.computeBounds(r, true) } }
        val width = shapePathComposer.width
        val height = shapePathComposer.height
        // Dividing by the stroke size gives fractions, for example a left edge of 50 with width
        // 200 gives 0.25. With no shapes, the minimum falls back to Float.MAX_VALUE and the
        // maximum to Float.MIN_VALUE.
        minX = bounds.map { it.left }.minOrNull()?.div(width) ?: Float.MAX_VALUE
        maxX = bounds.map { it.right }.maxOrNull()?.div(width) ?: Float.MIN_VALUE
        minY = bounds.map { it.top }.minOrNull()?.div(height) ?: Float.MAX_VALUE
        maxY = bounds.map { it.bottom }.maxOrNull()?.div(height) ?: Float.MIN_VALUE
    }

    override fun getMinY(): Float {
        return minY
    }

    override fun getMaxY(): Float {
        return maxY
    }

    override fun getMinX(): Float {
        return minX
    }

    override fun getMaxX(): Float {
        return maxX
    }
}
