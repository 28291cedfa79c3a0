/*
 * Fades the guide shield view out in 500 ms and only then hands control to the base controller's
 * play. The method returns true at once and does not wait for the fade to finish.
 */
package com.bramenia.tutor.module.littleteacher.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.bramenia.tutor.module.littleteacher.view.GuideShieldView

class DisappearAnimationPlayer(view: GuideShieldView) : GuideShieldController(view) {

    override fun play(): Boolean {
        val animator = ObjectAnimator.ofFloat(guideShieldView, View.ALPHA, 1.0f, 0.0f)
        animator.interpolator = LinearInterpolator()
        animator.duration = 500L
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                // This runs after the fade ends, so the base behaviour always starts with the view
                // already fully transparent.
                playBaseAnimation()
            }
        })
        animator.start()
        return true
    }

    private fun playBaseAnimation() {
        super.play()
    }

    companion object
}
