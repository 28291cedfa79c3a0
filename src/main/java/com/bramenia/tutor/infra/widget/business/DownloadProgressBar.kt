/*
 * Shows a download progress bar with a resume/stop toggle, inflated once at construction. Callers
 * switch the buttons with showResumeButton or showStopButton and push new values through progress,
 * which animates the change.
 */
package com.bramenia.tutor.infra.widget.business

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

class DownloadProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, BusinessResources.LayoutRes.tutor_view_download_progress, this)
    }

    /**
     * After either toggle call exactly one of the two buttons is visible, since each call sets one
     * to VISIBLE and the other to GONE.
     */
    fun showResumeButton() {
        findViewById<ImageView>(BusinessResources.IdRes.resume).visibility = VISIBLE
        findViewById<ImageView>(BusinessResources.IdRes.stop).visibility = GONE

    }

    fun showStopButton() {
        findViewById<ImageView>(BusinessResources.IdRes.resume).visibility = GONE
        findViewById<ImageView>(BusinessResources.IdRes.stop).visibility = VISIBLE

    }

    var progress: Int = 0
        set(value) {
            // The animator is built before field is reassigned, so its start value is the previous
            // progress; going from 20 to 60 animates the bar through 20..60 over 100 ms.
            val animator = ObjectAnimator.ofInt(findViewById<ProgressBar>(BusinessResources.IdRes.progressBar), "progress", field, value)
            animator.duration = 100
            field = value
            findViewById<ProgressBar>(BusinessResources.IdRes.progressBar).progress = value
            animator.start()
        }
}
