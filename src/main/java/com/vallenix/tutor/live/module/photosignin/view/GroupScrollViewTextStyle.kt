package com.vallenix.tutor.live.module.photosignin.view

/**
 * textSize is in px; textColor is a packed colour int.
 */
data class GroupScrollViewTextStyle(
        val textColor: Int,
        val textSize: Float
)
