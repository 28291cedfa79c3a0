/*
 * Picks a stroke kind by type code; a null header or unknown code gives SmoothStroke.
 */
package com.vallenix.tutor.live.data.stroke

object StrokeFactory {
    @JvmStatic
    fun create(type: Int, invalidateDelegate: Invalidator): PathStroke {
        return when (type) {
            1 -> LassoPathStroke()
            2 -> AnimatedStroke(invalidateDelegate)
            else -> SmoothStroke()
        }
    }

    @JvmStatic
    fun typeOf(header: StrokeHeader?): Int {
        return header?.strokeType ?: 0
    }
}
