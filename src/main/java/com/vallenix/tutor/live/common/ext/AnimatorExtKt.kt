/*
 * Inline Animator helpers: one stops an animation silently, and the others attach a single start
 * or end callback and return the animator for chaining.
 */
package com.vallenix.tutor.live.common.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Listeners are removed first, so this cancel fires no onAnimationCancel or onAnimationEnd
 * callbacks.
 */
inline fun Animator.removeAllListenersAndCancel() {
    removeAllListeners()
    cancel()
}

inline fun Animator.addOnAnimationStartListener(crossinline onAnimationStart: () -> Unit): Animator {
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator?) {
            onAnimationStart.invoke()
        }
    })
    return this
}

inline fun Animator.addOnAnimationEndListener(crossinline onAnimationEnd: () -> Unit): Animator {
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            onAnimationEnd.invoke()
        }
    })
    return this
}
