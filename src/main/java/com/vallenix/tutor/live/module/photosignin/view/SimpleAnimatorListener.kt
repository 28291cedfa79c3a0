/*
 * Implements every AnimatorListener callback as a no-op, so subclasses override only the events
 * they need, as the scroll view's listeners do.
 */
package com.vallenix.tutor.live.module.photosignin.view

import android.animation.Animator

open class SimpleAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
