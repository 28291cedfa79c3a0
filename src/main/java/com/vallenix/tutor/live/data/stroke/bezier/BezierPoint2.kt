/*
 * Holds the left and right outline points of one sample; it is invalid if either has NaN
 * coordinates.
 */
package com.vallenix.tutor.live.data.stroke.bezier

data class BezierPoint2(
    val l: BezierPoint,
    val r: BezierPoint
) {
    val isValid: Boolean
        get() = l.p.isValid && r.p.isValid
}
