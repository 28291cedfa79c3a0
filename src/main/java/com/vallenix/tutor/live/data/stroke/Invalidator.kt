/*
 * Callback a stroke uses to ask its view to redraw.
 */
package com.vallenix.tutor.live.data.stroke

interface Invalidator {
    fun invalidate()
}
