/*
 * Builds a filled outline path for variable-width strokes. addStroke scales all pen points and
 * outlines every Bezier segment at once. addPoint keeps a four-slot window of scaled points and
 * appends only the new outline piece each time the window gains a point. Points are multiplied by
 * StrokeScale's fixed width and height.
 */
package com.vallenix.tutor.live.data.stroke

import com.vallenix.tutor.live.data.stroke.bezier.BezierPoint2 as BezierPointPair
import com.vallenix.tutor.live.data.stroke.bezier.buildBezierPairs
import com.vallenix.tutor.live.data.stroke.bezier.buildCurves
import com.vallenix.tutor.live.data.stroke.bezier.distance

open class SmoothStroke : PathStroke() {

    /**
     * Slots fill left to right, and a NaN slot marks the first empty one.
     */
    private val window: MutableList<WidthPoint> = mutableListOf(emptyPoint(), emptyPoint(), emptyPoint(), emptyPoint())
    /**
     * The pair drawn last by drawCurve; null means no incremental outline exists yet.
     */
    private var lastSegment: BezierPointPair? = null

    override fun addStroke(stroke: IStroke) {
        val scaledPoints = stroke.toPenPointIterable().map { scalePoint(it) }
        drawSegments(scaledPoints)
    }

    private fun toSegments(points: List<WidthPoint>): List<BezierPointPair> {
        return buildBezierPairs(buildCurves(points))
    }

    override fun addPoint(originPoint: WidthPoint) {
        val point = scalePoint(originPoint)
        if (advance(point)) {
            drawCurve(window)
            slideWindow()
        }
    }

    /**
     * Fills the first empty slot and drops a point lying within 1 unit of the previous slot.
     * Returns true only when slot 2 or 3 is filled, because a curve needs three points.
     */
    private fun advance(point: WidthPoint): Boolean {
        if (isInvalid(window[0])) {
            window[0] = point
            lastPoint = point
            return false
        }

        if (isInvalid(window[1])) {
            if (isFarEnough(window[0], point)) {
                window[1] = point
                lastPoint = point
            }
            return false
        }

        if (isInvalid(window[2])) {
            if (isFarEnough(window[1], point)) {
                window[2] = point
                lastPoint = point
                return true
            }
            return false
        }

        if (isInvalid(window[3])) {
            if (isFarEnough(window[2], point)) {
                window[3] = point
                lastPoint = point
                return true
            }
            return false
        }

        return false
    }


    /**
     * Clears the path and window so points can be replayed from scratch.
     */
    protected fun reset() {
        innerPath.reset()
        lastSegment = null
        for (index in window.indices) {
            window[index] = emptyPoint()
        }
    }

    private fun drawSegments(points: List<WidthPoint>) {
        val segmentList = toSegments(points).filter { it.isValid }
        drawRange(0, segmentList.size - 1, segmentList)
        innerPath.close()
    }

    private fun drawCurve(points: List<WidthPoint>) {
        if (countValid(points) <= 2) return
        val curves = toSegments(points).filter { it.isValid }
        // Expects four valid pairs per gap between points, so three points need 8; with fewer,
        // nothing is drawn.
        if (curves.size < (countValid(points) - 1) * 4) {
            return
        }
        val start: Int
        // With four points and 12 pairs, start 4 and end 7 draw only the middle segment; the last
        // four pairs wait for the next point.
        val end = curves.size - 4 - 1

        if (lastSegment == null) {
            start = 0
        } else {
            start = 4
        }
        // Restarts at the previous join so the new piece connects to the outline.
        lastSegment?.let {
            innerPath.moveTo(it.l.p.x, it.l.p.y)
        }
        drawRange(start, end, curves)
        lastSegment?.let {
            innerPath.lineTo(it.r.p.x, it.r.p.y)
        } ?: run {
            innerPath.close()
        }
        lastSegment = curves[end]
    }


    /**
     * Traces left edges forward, then right edges backward, enclosing the pairs; an out-of-range
     * end leaves the path unchanged.
     */
    private fun drawRange(start: Int, end: Int, list: List<BezierPointPair>) {
        if (end < 0 || list.size <= end) return
        if (start <= end)
            for (i in start..end) {
                val point: Point = list[i].l.p
                if (innerPath.isEmpty) {
                    innerPath.moveTo(point.x, point.y)
                } else {
                    innerPath.lineTo(point.x, point.y)
                }
            }
        if (end >= start)
            for (i in end downTo start) {
                val point: Point = list[i].r.p
                innerPath.lineTo(point.x, point.y)
            }
    }

    private fun slideWindow() {
        // Shifts only when all four slots are full, keeping three points for the next curve.
        if (countValid(window) == window.size) {
            window[0] = window[1]
            window[1] = window[2]
            window[2] = window[3]
            window[3] = emptyPoint()
        }
    }

    private fun countValid(list: List<WidthPoint>): Int {
        list.forEachIndexed { index, widthPoint ->
            if (isInvalid(widthPoint)) {
                return index
            }
        }
        return list.size
    }

    private fun emptyPoint() = WidthPoint(Float.NaN, Float.NaN)

    private fun scalePoint(point: WidthPoint): WidthPoint {
        return WidthPoint(point.x * StrokeScale.width, point.y * StrokeScale.height, point.width)
    }

    private fun isInvalid(point: WidthPoint): Boolean {
        return java.lang.Float.isNaN(point.x) || java.lang.Float.isNaN(point.y)
    }

    /**
     * The comparison is strict, so points exactly 1 unit apart are dropped.
     */
    private fun isFarEnough(point: WidthPoint, point1: Point): Boolean {
        return distance(point, point1) > 1
    }
}
