/*
 * Holds one cubic Bezier segment: its endpoints, two control points, endpoint widths, a stroke
 * index and u2.
 */
package com.vallenix.tutor.live.data.stroke.bezier

import com.vallenix.tutor.live.data.stroke.Point

data class BezierCurve(
    val p0: Point,
    val p1: Point,
    val c1: Point,
    val c2: Point,
    val p0Width: Float,
    val p1Width: Float,
    val strokeIndex: Int,
    val u2: Float
)
