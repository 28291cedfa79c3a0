/*
 * Pairs an outline position with a texture coordinate and a stroke index.
 */
package com.vallenix.tutor.live.data.stroke.bezier

import com.vallenix.tutor.live.data.stroke.Point

data class BezierPoint(
    val p: Point,
    val uv: Point,
    val strokeIndex: Int
)
