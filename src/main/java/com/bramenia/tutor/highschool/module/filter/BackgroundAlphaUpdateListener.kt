/*
 * Passes every frame of a ValueAnimator to FilterSubEntryPopupHelper.updateBackgroundAlpha, which
 * reads the animated value as an Int alpha.
 */
package com.bramenia.tutor.highschool.module.filter

import android.animation.ValueAnimator

internal class BackgroundAlphaUpdateListener(private val helper: FilterSubEntryPopupHelper) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        FilterSubEntryPopupHelper.updateBackgroundAlpha(helper, animation)
    }

}
