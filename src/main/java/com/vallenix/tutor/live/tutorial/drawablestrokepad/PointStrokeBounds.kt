/*
 * Computes a stroke's axis-aligned bounding box once from its pen points and serves it to the hit
 * tester.
 */
package com.vallenix.tutor.live.tutorial.drawablestrokepad

import com.vallenix.tutor.live.data.stroke.IStroke

class PointStrokeBounds(stroke: IStroke) : StrokeHitTester() {
    private val minX: Float
    private val maxX: Float
    private val minY: Float
    private val maxY: Float

    /**
     * The stroke's points are walked twice, once for x and once for y. An empty stroke leaves each
     * minimum at Float.MAX_VALUE and each maximum at Float.MIN_VALUE, so the minimum ends up above
     * the maximum.
     */
    init {
        val xs = stroke.toPenPointIterable().map { it.x }
        minX = xs.min() ?: Float.MAX_VALUE
        maxX = xs.max() ?: Float.MIN_VALUE
        val ys = stroke.toPenPointIterable().map { it.y }
        minY = ys.min() ?: Float.MAX_VALUE
        maxY = ys.max() ?: Float.MIN_VALUE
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
