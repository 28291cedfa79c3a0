/*
 * Shows three circles that grow and fade in one after another, then hold, in an endless loop. The
 * constructor inflates the layout, looks up the three circles and builds and starts a single
 * AnimatorSet. Window attach, detach and visibility changes then start or cancel that same set, so
 * it runs only while the view is attached and visible. Each circle animates alpha and both scale
 * axes over the same five keyframes. The circles are staggered by how many leading zeros their
 * value arrays hold.
 */
package com.vallenix.tutor.live.ui.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import com.vallenix.tutor.live.LiveResources

internal class GroupLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr) {
    /**
     * One set holds all nine child animators for the life of the view. It is filled only once, in
     * startAnimation, and is later only started or cancelled.
     */
    private val animatorSet: AnimatorSet = AnimatorSet()

    private val circle1: View
    private val circle2: View
    private val circle3: View

    init {
        View.inflate(context, LiveResources.Layout2.live_view_group_loading, this)
        this.gravity = Gravity.CENTER
        this.orientation = LinearLayout.HORIZONTAL

        circle1 = findViewById(LiveResources.IdRes.live_group_loading_circle_1)
        circle2 = findViewById(LiveResources.IdRes.live_group_loading_circle_2)
        circle3 = findViewById(LiveResources.IdRes.live_group_loading_circle_3)
        // This must run after the three lookups, because the animators target those circle views.
        startAnimation()
    }

    private fun startAnimation() {
        // Five keyframes spread over 800 ms give one step every 200 ms. Circle1 reaches full size
        // at 200 ms, circle2 at 400 ms and circle3 at 600 ms. All three then hold until the loop
        // restarts from zero.
        animatorSet.playTogether(ObjectAnimator.ofFloat(circle1, "alpha", *circle1Alpha),
                ObjectAnimator.ofFloat(circle1, "scaleX", *circle1Scale),
                ObjectAnimator.ofFloat(circle1, "scaleY", *circle1Scale),

                ObjectAnimator.ofFloat(circle2, "alpha", *circle2Alpha),
                ObjectAnimator.ofFloat(circle2, "scaleX", *circle2Scale),
                ObjectAnimator.ofFloat(circle2, "scaleY", *circle2Scale),

                ObjectAnimator.ofFloat(circle3, "alpha", *circle3Alpha),
                ObjectAnimator.ofFloat(circle3, "scaleX", *circle3Scale),
                ObjectAnimator.ofFloat(circle3, "scaleY", *circle3Scale))
        animatorSet.duration = 800
        // Repeat settings go on each child, because an AnimatorSet has no repeat count of its own.
        // The cast holds because every child added above is an ObjectAnimator.
        animatorSet.childAnimations.forEach { animator ->
            val objectAnimator = animator as ObjectAnimator
            objectAnimator.repeatCount = Animation.INFINITE
            objectAnimator.repeatMode = Animation.RESTART
        }
        animatorSet.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isStarted check keeps a set that setVisibility already started before attach from
        // being started again.
        if (visibility == View.VISIBLE && !animatorSet.isStarted) {
            animatorSet.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling before super stops the infinitely repeating animators from driving a detached
        // view.
        animatorSet.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Any value other than VISIBLE, INVISIBLE as well as GONE, cancels the set.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            animatorSet.start()
        } else {
            animatorSet.cancel()
        }
    }

    companion object {
        /**
         * Each scale array has the same zero pattern as its alpha array, so a circle becomes
         * visible and grows at the same moment. Scale peaks at 1.2, not 1.
         */
        private val circle1Scale = floatArrayOf(0f, 1.2f, 1.2f, 1.2f, 1.2f)
        private val circle1Alpha = floatArrayOf(0f, 1f, 1f, 1f, 1f)
        private val circle2Scale = floatArrayOf(0f, 0f, 1.2f, 1.2f, 1.2f)
        private val circle2Alpha = floatArrayOf(0f, 0f, 1f, 1f, 1f)
        private val circle3Scale = floatArrayOf(0f, 0f, 0f, 1.2f, 1.2f)
        private val circle3Alpha = floatArrayOf(0f, 0f, 0f, 1f, 1f)
    }
}
