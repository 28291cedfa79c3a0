/*
 * Shows and hides a set of bar views and feeds the player's position to the fragment on a
 * main-thread timer. Every show restarts a single pending hide task, and every hide cancels it.
 * The progress loop reposts itself while the updating flag is set. resumeProgressUpdate starts the
 * loop, pauseProgressUpdate stops it, and release ends both tasks.
 */
package com.bramenia.tutor.module.littleteacher.player

import android.os.Handler
import android.os.Looper
import android.view.View
import com.bramenia.android.common.util.TimeUtils

/**
 * The play bars of a little-teacher video page (the top bar with the back button and the bottom
 * bar): shows and hides them, hides them again a few seconds after they were shown, and while
 * progress updates run reports the player's position to the page twice a second.
 */
class PlayBarHelper(
    private val fragment: BaseVideoPlayerFragment,
    private val bars: List<View>
) {
    private val handler = Handler(Looper.getMainLooper())
    private var updating = false

    private val hideRunnable = Runnable { hide() }

    private val progressRunnable = object : Runnable {
        override fun run() {
            if (!updating) return
            updateProgress()
            // Reposts itself; the flag check above ends the loop on the first run after a pause.
            handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    fun isShowing(): Boolean = bars.any { it.visibility == View.VISIBLE }

    /**
     * Shows the bars when hidden and hides them when shown.
     */
    fun toggle() {
        if (isShowing()) hide() else show()
    }

    fun show() {
        bars.forEach { it.visibility = View.VISIBLE }
        handler.removeCallbacks(hideRunnable)
        // Removing first restarts the timer, so two shows in a row still hide 3 seconds after the
        // second one.
        handler.postDelayed(hideRunnable, AUTO_HIDE_DELAY_MS)
    }

    fun hide() {
        handler.removeCallbacks(hideRunnable)
        bars.forEach { it.visibility = View.GONE }
    }

    fun resumeProgressUpdate() {
        // Without this guard a second resume would start a second loop and double the update rate.
        if (updating) return
        updating = true
        handler.post(progressRunnable)
    }

    fun pauseProgressUpdate() {
        updating = false
        handler.removeCallbacks(progressRunnable)
    }

    /**
     * Reports the current position once: the percent of the duration (0 while the duration is
     * unknown) and both times formatted.
     */
    fun updateProgress() {
        val player = fragment.playerService
        val duration = player.getDuration()
        val position = player.getPosition()
        // For example, position 45000 and duration 180000 give 45000 * 100 / 180000 = 25; a zero
        // or negative duration gives 0.
        val percent = if (duration > 0) (position * 100 / duration).toInt() else 0
        fragment.onCurrentPositionChanged(percent, TimeUtils.formatMs(position), TimeUtils.formatMs(duration))
    }

    fun release() {
        pauseProgressUpdate()
        handler.removeCallbacks(hideRunnable)
    }

    companion object {
        private const val PROGRESS_INTERVAL_MS = 500L
        private const val AUTO_HIDE_DELAY_MS = 3000L
    }
}
