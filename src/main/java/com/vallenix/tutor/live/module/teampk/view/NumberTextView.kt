/*
 * Animates a TextView's text as an integer counting from the number shown to a target, ending any
 * running count when a new one starts or the view detaches.
 */
package com.vallenix.tutor.live.module.teampk.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class NumberTextView @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null)
    : TextView(context, attrs) {

    private var animator: ValueAnimator? = null

    fun setNumber(to: Int, duration: Long = 320L) {
        cancelAnimator()

        // Text that isn't an integer counts from 0. Because the old count was ended at its target,
        // the new count starts there.
        val from: Int = text.toString().toIntOrNull() ?: 0
        animator = ValueAnimator.ofInt(from, to).let {
            it.duration = duration
            it.addUpdateListener { anim -> text = (anim.animatedValue as Int).toString() }
            it.start()
            it
        }
    }

    private fun cancelAnimator() {
        animator?.end()
        animator = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        cancelAnimator()
    }
}
