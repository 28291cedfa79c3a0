/*
 * Drives a horizontal progress bar with one ObjectAnimator at a time. animateSmoothly runs the bar
 * from 0 to 90 of 100 over three seconds with deceleration. reachTheEndQuickly runs it from
 * wherever it stands to 100 in 200 ms. Starting a new animation cancels the previous one, and
 * detaching from the window cancels the one still running.
 */
package com.vallenix.tutor.exp.webview.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar

/**
 * The progress bar of the exercise enter loading: it runs smoothly towards the end while the page
 * loads, and reaches the end quickly once the page is ready.
 */
class ExerciseEnterLoadingProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    private var animator: ObjectAnimator? = null

    init {
        max = MAX
    }

    /**
     * Starts again from zero and slows down before the end, which only reachTheEndQuickly passes.
     */
    fun animateSmoothly() {
        progress = 0
        animateTo(SMOOTH_END, SMOOTH_DURATION)
    }

    fun reachTheEndQuickly() {
        animateTo(MAX, QUICK_DURATION)
    }

    private fun animateTo(value: Int, duration: Long) {
        // Cancelling first stops two animators from writing progress at the same time. The new
        // animator starts from the current progress, so the quick finish never jumps backwards.
        animator?.cancel()
        animator = ObjectAnimator.ofInt(this, "progress", progress, value).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val MAX = 100
        const val SMOOTH_END = 90
        const val SMOOTH_DURATION = 3000L
        const val QUICK_DURATION = 200L
    }
}
