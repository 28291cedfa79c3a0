/*
 * Decides whether a drawn polyline touches a stroke. It does this by testing each segment against
 * the bounding box that a subclass supplies, shifted by an offset.
 */
package com.vallenix.tutor.live.tutorial.drawablestrokepad

import com.vallenix.tutor.live.data.stroke.Point
import com.vallenix.tutor.live.data.stroke.Vector
import com.vallenix.tutor.live.data.stroke.bezier.segmentIntersectsRect

abstract class StrokeHitTester {
    fun hitTest(widthPoint: List<Point>, offsetVector: Vector): Boolean {
        // A single point forms no segment, so lists with fewer than two points never hit.
        if (widthPoint.size < 2) return false
        for (i in 1 until widthPoint.size) {
            // Consecutive points form segments, for example three points give segments 0–1 and
            // 1–2. The first segment that intersects the offset box ends the loop with true.
            if (segmentIntersectsRect(
                    widthPoint[i - 1],
                    widthPoint[i],
                    top = getMinY() + offsetVector.y,
                    bottom = getMaxY() + offsetVector.y,
                    left = getMinX() + offsetVector.x,
                    right = getMaxX() + offsetVector.x)) {
                return true
            }
        }

        return false
    }

    abstract fun getMinY(): Float
    abstract fun getMaxY(): Float
    abstract fun getMinX(): Float
    abstract fun getMaxX(): Float
}
