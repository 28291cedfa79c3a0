/*
 * An immutable float pair with data-class equality, plus a static add for Java that treats null as
 * the zero vector; for example, add(Vector(1f, 2f), Vector(3f, -1f)) gives Vector(4f, 1f).
 */
package com.vallenix.tutor.live.data.stroke

/**
 * A 2D displacement, such as the move of a stroke by a lasso.
 */
data class Vector(val x: Float, val y: Float) {

    companion object {
        /**
         * Sum of two vectors; a missing one counts as zero, and two missing give null.
         */
        @JvmStatic
        fun add(a: Vector?, b: Vector?): Vector? {
            if (a == null) return b
            if (b == null) return a
            return Vector(a.x + b.x, a.y + b.y)
        }
    }
}
