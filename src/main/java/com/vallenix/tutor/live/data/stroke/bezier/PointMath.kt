/*
 * Supplies vector arithmetic on Point and hit tests for segments, polylines and rectangles.
 * segmentsIntersect is the core test: intersects applies it to each pair of consecutive-point
 * segments, isCrossingAt applies it to a shifted stroke, and segmentIntersectsRect applies it to
 * each rectangle edge.
 */
package com.vallenix.tutor.live.data.stroke.bezier

import com.vallenix.tutor.live.data.stroke.IStroke
import com.vallenix.tutor.live.data.stroke.Point
import com.vallenix.tutor.live.data.stroke.Vector
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

fun Point.normalVector(): Point {
    // A zero-length vector divides 0 by 0, giving NaN components.
    val magnitude = sqrt(this.x * this.x + this.y * this.y)
    return Point(this.x / magnitude, this.y / magnitude)
}

operator fun Point.times(scalar: Float): Point {
    return Point(this.x * scalar, this.y * scalar)
}

operator fun Point.minus(other: Point): Point {
    return Point(this.x - other.x, this.y - other.y)
}

operator fun Point.plus(other: Vector): Point {
    return Point(this.x + other.x, this.y + other.y)
}

fun sum(vararg points: Point): Point {
    // Starts at the origin and adds in place, so an empty call yields (0,0).
    val result = Point(0f, 0f)
    points.forEach {
        result.x += it.x
        result.y += it.y
    }
    return result
}

fun distance(p1: Point, p2: Point): Float {
    val dx = p1.x - p2.x
    val dy = p1.y - p2.y
    return sqrt(dx * dx + dy * dy)
}

val Point.isValid: Boolean
    get() {
        return !this.x.isNaN() && !this.y.isNaN()
    }

/**
 * Check if segment [pointA, pointB] intersects segment [pointC, pointD]
 */
fun segmentsIntersect(pointA: Point, pointB: Point, pointC: Point, pointD: Point): Boolean {
    // Quick rejection: the bounding boxes of both segments must overlap
    if (!(pointA.x.coerceAtMost(pointB.x) > pointC.x.coerceAtLeast(pointD.x)) &&
        !(pointA.y.coerceAtMost(pointB.y) > pointC.y.coerceAtLeast(pointD.y)) &&
        !(pointA.x.coerceAtLeast(pointB.x) < pointC.x.coerceAtMost(pointD.x)) &&
        !(pointA.y.coerceAtLeast(pointB.y) < pointC.y.coerceAtMost(pointD.y))
    ) {
        // Straddle test: each segment's endpoints lie on opposite sides of (or on) the other segment
        val d1 = (pointB.x - pointA.x) * (pointC.y - pointA.y) - (pointB.y - pointA.y) * (pointC.x - pointA.x)
        val d2 = (pointB.x - pointA.x) * (pointD.y - pointA.y) - (pointB.y - pointA.y) * (pointD.x - pointA.x)
        val d3 = (pointD.x - pointC.x) * (pointA.y - pointC.y) - (pointD.y - pointC.y) * (pointA.x - pointC.x)
        val d4 = (pointD.x - pointC.x) * (pointB.y - pointC.y) - (pointD.y - pointC.y) * (pointB.x - pointC.x)
        // Touching or collinear cases give a zero product and count as crossing. For A(0,0) B(2,2)
        // against C(0,2) D(2,0), d1·d2 = 4·-4 and d3·d4 = -4·4, both negative, so the result is
        // true.
        return d1 * d2 <= 0f && d3 * d4 <= 0f
    }
    return false
}

// Check if two lists of points intersect
fun List<Point>.intersects(other: List<Point>): Boolean {
    // A list with fewer than two points has no segment, so it never intersects.
    if (this.size < 2 || other.size < 2) {
        return false
    }
    // Tests every segment of this list against every segment of other and stops at the first hit.
    for (i in 1 until this.size) {
        for (j in 1 until other.size) {
            val p1 = this[i - 1]
            val p2 = this[i]
            val p3 = other[j - 1]
            val p4 = other[j]
            if (segmentsIntersect(p1, p2, p3, p4)) {
                return true
            }
        }
    }
    return false
}

fun IStroke.isCrossingAt(other: List<Point>, offsetVector: Vector): Boolean {
    // Shifts every pen point of this stroke by offsetVector before testing, so the stroke is
    // checked as if it had been moved there.
    val newPoints = this.toPenPointIterable().toList().map { it + offsetVector } // Apply vector
    return newPoints.intersects(other)
}

fun Point.isNotTooClose(other: Point, distance: Float): Boolean {
    // True when the points differ by at least distance on either axis. For example, (0,0) and
    // (3,1) with distance 2 pass on x alone.
    return !(abs(this.x - other.x) < distance) || !(abs(this.y - other.y) < distance)
}

fun isPointOnRect(p: Point, top: Float, bottom: Float, left: Float, right: Float): Boolean {
    // Sorting the bounds lets callers pass top and bottom, or left and right, in either order; the
    // bounds are inclusive.
    val minY = min(top, bottom)
    val maxY = max(top, bottom)
    val minX = min(left, right)
    val maxX = max(left, right)
    return p.x in minX..maxX && p.y in minY..maxY
}

fun segmentIntersectsRect(
    p: Point,
    q: Point,
    top: Float,
    bottom: Float,
    left: Float,
    right: Float
): Boolean {
    // Check if the line intersects with any of the rectangle's edges
    if (segmentsIntersect(p, q, Point(left, top), Point(right, top)) || // Top edge
        segmentsIntersect(p, q, Point(left, bottom), Point(right, bottom)) || // Bottom edge
        segmentsIntersect(p, q, Point(left, top), Point(left, bottom)) || // Left edge
        segmentsIntersect(p, q, Point(right, top), Point(right, bottom)) // Right edge
    ) {
        return true
    }

    // Otherwise check if both endpoints of the segment are inside the rectangle
    return (isPointOnRect(p, top, bottom, left, right) && isPointOnRect(q, top, bottom, left, right))
}
