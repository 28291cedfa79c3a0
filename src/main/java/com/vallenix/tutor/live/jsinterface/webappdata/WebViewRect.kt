/*
 * Immutable rectangle given as four float ratios for position and size, compared by value.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

data class WebViewRect(
        val xRatio: Float,
        val yRatio: Float,
        val widthRatio: Float,
        val heightRatio: Float
)
