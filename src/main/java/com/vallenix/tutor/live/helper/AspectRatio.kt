/*
 * Converts between width and height at fixed ratios and compares a ratio with an area's shape,
 * multiplying in Long so large sizes do not overflow before the division.
 */
package com.vallenix.tutor.live.helper

/**
 * The width:height ratios that live rooms lay their content out in.
 */
enum class AspectRatio(val width: Int, val height: Int) {
    W4H3(4, 3),
    /**
     * For example, width 1000 gives height 1000*9/16 = 562, and 562 gives width 999, so a round
     * trip can lose a pixel.
     */
    W16H9(16, 9),
    W17H9(17, 9);

    /** The width that this ratio gives for [height], rounded down. */
    fun getWidthFromHeight(height: Int): Int = (height.toLong() * width / this.height).toInt()

    /** The height that this ratio gives for [width], rounded down. */
    fun getHeightFromWidth(width: Int): Int = (width.toLong() * height / this.width).toInt()

    /**
     * True when this ratio is narrower than [w]:[h], i.e. an area of [w] by [h] is wider than this
     * ratio allows for its height.
     */
    fun isLessThan(w: Int, h: Int): Boolean = width.toLong() * h < w.toLong() * height
}
