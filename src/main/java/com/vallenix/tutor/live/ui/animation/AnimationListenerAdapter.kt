package com.vallenix.tutor.live.ui.animation

import android.view.animation.Animation

/**
 * Empty defaults for start and end, so implementers only need to write the callbacks they care
 * about; repeat stays abstract.
 */
interface AnimationListenerAdapter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
    }

}
