/*
 * Ends the guide. The bubble background stretches vertically to 1.45 times its height over 200 ms
 * while shifting down, and once stretched, the OK label appears. Only a later click on the shield
 * calls the base controller's play, so the guide stays on screen until the user taps it.
 */
package com.bramenia.tutor.module.littleteacher.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.tutor.module.littleteacher.R
import com.bramenia.tutor.module.littleteacher.view.GuideShieldView

class FinishAnimationPlayer(view: GuideShieldView) : GuideShieldController(view) {
    override fun play(): Boolean {
        // Move the bubble down by half of its extra height while it stretches vertically
        guideShieldView.findViewById<View>(R.id.guideBubbleBg)!!.apply {
            val startY = y
            // The extra height is 0.45 of the view's height. With the default centre pivot, half
            // of that grows above the view, so shifting down by it keeps the top edge in place.
            // For a height of 200, endY is startY + 45.
            val endY = startY + height * (1.45f - 1) / 2
            ObjectAnimator.ofFloat(guideShieldView.findViewById<View>(R.id.guideBubbleBg), View.Y, startY, endY)
                .apply {
                    interpolator = LinearInterpolator()
                    duration = 200L
                }.start()
        }
        ObjectAnimator.ofFloat(guideShieldView.findViewById<View>(R.id.guideBubbleBg), View.SCALE_Y, 1.0f, 1.45f)
            .apply {
                interpolator = LinearInterpolator()
                duration = 200L
            }
            .apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        guideShieldView.findViewById<FakeBoldTextView>(R.id.guideOk)!!
                            .visibility = View.VISIBLE
                        guideShieldView.setOnTouchListener(PassThroughTouchListener.instance)
                        // The click handler is attached only after the stretch ends, so taps
                        // during the 200 ms animation cannot end the guide early.
                        guideShieldView.setOnClickListener {
                            playBaseAnimation()
                        }
                    }
                })
            }
            .start()

        return true
    }

    private fun playBaseAnimation() {
        super.play()
    }

    companion object
}
