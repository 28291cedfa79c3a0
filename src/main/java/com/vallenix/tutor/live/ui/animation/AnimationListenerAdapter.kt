package com.vallenix.tutor.live.ui.animation

import android.view.animation.Animation

/**
 * Empty defaults for start, end and repeat, so implementers only need to write the callbacks they
 * care about.
 */
interface AnimationListenerAdapter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

}
