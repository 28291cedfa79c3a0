/*
 * Holds the text style, an optional closing animation, and a callback that runs after that
 * animation.
 */
package com.vallenix.tutor.live.module.photosignin.view

data class GroupScrollViewData(
        val textStyle: GroupScrollViewTextStyle,
        val isNeedFinishAnim: Boolean = false,
        val onAnimatorEnd: (() -> Unit) ?=null)
