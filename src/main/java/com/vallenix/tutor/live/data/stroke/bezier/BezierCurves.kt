/*
 * Turns a polyline of width-carrying points into cubic Bezier segments, then samples those
 * segments into pairs of outline points on either side of the curve. buildCurves feeds
 * buildBezierPairs. Each curve's u2 carries the stroke length covered before it, and that value
 * becomes the samples' u texture coordinate.
 */
package com.vallenix.tutor.live.data.stroke.bezier

import com.vallenix.tutor.live.data.stroke.Point
import com.vallenix.tutor.live.data.stroke.WidthPoint

fun buildCurves(points: List<WidthPoint>): List<BezierCurve> {
    val pointsSize = points.size
    // Fewer than two points form no segment.
    if (pointsSize <= 1) return emptyList()

    // Tangent at each point, taken as half the difference of its neighbours
    val tangents = mutableListOf<Point>()
    // Tangents are halved neighbour differences, one-sided at the two ends. For example,
    // (0,0),(3,0),(6,0) gives tangents (1.5,0),(3,0),(1.5,0).
    for (k in 0 until pointsSize) {
        if (k == 0) {
            tangents.add(0, (points[1] - points[0]) * 0.5f)
        } else if (k == pointsSize - 1) {
            tangents.add(k, (points[k] - points[k - 1]) * 0.5f)
        } else {
            tangents.add(k, (points[k + 1] - points[k - 1]) * 0.5f)
        }
    }

    // Control points lie a third of the tangent away; u2 accumulates the stroke length
    val curves = mutableListOf<BezierCurve>()
    var u2 = 0f
    // In that example, curve 0 gets c1 = (0.5,0) and c2 = (3,0) - (1,0) = (2,0). Every curve gets
    // stroke index 0.
    for (k in 0 until pointsSize - 1) {
        curves.add(
            BezierCurve(
                points[k], points[k + 1],
                sum(points[k], tangents[k] * (1f / 3f)),
                points[k + 1] - tangents[k + 1] * (1f / 3f),
                points[k].width, points[k + 1].width,
                0, u2
            )
        )
        // This is added after the curve is built, so each curve's u2 is the length before it: 0,
        // then 3 in the example.
        u2 += distance(points[k], points[k + 1])
    }
    return curves
}

@JvmOverloads
fun buildBezierPairs(curves: List<BezierCurve>, scale: Float = 1f): List<BezierPoint2> {
    val bezierPairs = mutableListOf<BezierPoint2>()
    val curvesCount = curves.size

    // Each curve is sampled at u1 = 0, 1/3, 2/3 and 1, so n curves give 4n pairs, and adjacent
    // curves repeat their shared endpoint. Since k equals the current list size, add(k, ...)
    // appends.
    for (i in 0 until curvesCount) {
        for (j in 0 until 4) {
            val k = i * 4 + j
            val curve = curves[i]
            val u1 = j.toFloat() / (4 - 1f)
            val v = 1 - u1

            val bezierPoint = sum(
                curve.p0 * (v * v * v),
                curve.c1 * (3 * u1 * v * v),
                curve.c2 * (3 * u1 * u1 * v),
                curve.p1 * (u1 * u1 * u1)
            )

            // A zero derivative leaves the normal below as NaN, which BezierPoint2.isValid
            // reports.
            val derivativePoint = sum(
                curve.p0 * (-3 * v * v),
                curve.c1 * (3 * (1 - 4 * u1 + 3 * u1 * u1)),
                curve.c2 * (3 * (2 * u1 - 3 * u1 * u1)),
                curve.p1 * (3 * u1 * u1)
            )

            // Unit normal: the derivative rotated by 90 degrees
            val normalVector = Point(-derivativePoint.y, derivativePoint.x).normalVector()

            // For example, widths 2 and 4 at u1 = 1/3 give (4/3 + 4/3) × 1.1 ≈ 2.93 at scale 1.
            val offsetDistance = (curve.p0Width * v + curve.p1Width * u1) * scale * 1.1f
            val offsetX = normalVector.x * offsetDistance
            val offsetY = normalVector.y * offsetDistance

            // u adds the straight-line distance from p0 to the sample, not the arc length. When u2
            // is 0, as for the first curve from buildCurves, u stays 0.
            val u = if (curve.u2 > 0f) curve.u2 + distance(bezierPoint, curve.p0) else 0f

            bezierPairs.add(
                k, BezierPoint2(
                    l = BezierPoint(
                        Point(bezierPoint.x + offsetX, bezierPoint.y + offsetY),
                        Point(u, 1f),
                        curve.strokeIndex
                    ),
                    r = BezierPoint(
                        Point(bezierPoint.x - offsetX, bezierPoint.y - offsetY),
                        Point(u, -1f),
                        curve.strokeIndex
                    )
                )
            )
        }
    }
    return bezierPairs
}
