/*
 * Sets the helper's animating flag to true when an animator starts and back to false when it ends.
 */
package com.bramenia.tutor.highschool.module.filter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationStateListener(private val helper: FilterSubEntryPopupHelper) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator?) {
        helper.animating = true
    }

    override fun onAnimationEnd(animation: Animator?) {
        helper.animating = false
    }

}
