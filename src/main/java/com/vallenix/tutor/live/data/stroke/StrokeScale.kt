/*
 * Fixes the drawing area at 1053 by 789, the factors SmoothStroke scales points by.
 */
package com.vallenix.tutor.live.data.stroke

abstract class StrokeScale : StrokeDrawable {
    companion object Defaults {
        const val width: Int = 1053
        const val height: Int = 789
    }

    override fun getWidth(): Int = Defaults.width

    override fun getHeight(): Int = Defaults.height
}
