/*
 * Shows one hand action at a time for a ballot or a gesture, then logs it. Ballots go to one of
 * three animated image views picked by type and are hidden by a delayed callback. Gestures use the
 * backup view with alpha fades. A busy flag is set on show and cleared only when the action ends,
 * so any request arriving meanwhile is dropped, and release cancels the pending callbacks.
 */
package com.vallenix.tutor.live.module.group.videointeraction

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View
import android.widget.ImageView

import com.vallenix.tutor.live.engine.common.userdata.ballot.BallotType
import com.vallenix.tutor.live.module.group.GroupResourceHelper

class HandActionView(
        private val presenter: BallotInteractionContract.Presenter,
        private val handActionUpperView: ImageView,
        private val handActionLowerView: ImageView,
        private val handActionFullView: ImageView,
        private val handActionBackupView: ImageView
) : BallotInteractionContract.View2 {
    companion object {

        // How long a hand action stays on screen
        private const val DISMISS_DELAY: Long = 3 * 1000L
    }

    // True while an action is being shown; further requests are ignored until it is dismissed
    private var busy: Boolean = false

    /**
     * Built without a looper argument, so delayed callbacks run on the looper of the thread that
     * constructs this view.
     */
    private val handler = Handler()

    override fun showBallot(resId: Int, type: BallotType, ballotId: Long, imageAssetUrl: String?) {
        if (busy) return
        // Types with no matching view leave busy false and do nothing, which also skips the log.
        viewForType(type)?.let {
            busy = true
            it.visibility = View.VISIBLE
            with(GroupResourceHelper) { it.setAnimatedWebp(resId, false) }
            // Ballot views hide after 3000 ms with no fade, unlike gestures.
            handler.postDelayed({
                it.visibility = View.GONE
                busy = false
            }, DISMISS_DELAY)
            logBallot(ballotId, imageAssetUrl)
        }
    }

    override fun showGesture(resId: Int, ballotId: Long, imageAssetUrl: String?) {
        if (busy) return
        busy = true
        handActionBackupView.visibility = View.VISIBLE
        handActionBackupView.setImageResource(resId)
        fadeIn()
        // Busy lasts about 3100 ms here: the 3000 ms delay, then the 100 ms fade-out whose end
        // listener clears it.
        handler.postDelayed({ fadeOut() }, DISMISS_DELAY)
        logBallot(ballotId, imageAssetUrl)
    }

    override fun release() {
        super.release()
        // Drops every pending dismiss; if release comes before one runs, busy stays set and the
        // view keeps its current visibility.
        handler.removeCallbacksAndMessages(null)
        handActionBackupView.clearAnimation()
    }

    private fun fadeIn() {
        ObjectAnimator.ofFloat(handActionBackupView, "alpha", 0f, 1f)
                .apply { duration = 100 }
                .start()
    }

    private fun fadeOut() {
        ObjectAnimator.ofFloat(handActionBackupView, "alpha", 1f, 0f)
                .apply { duration = 100 }
                .apply {
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            busy = false
                            handActionBackupView.visibility = View.GONE
                        }
                    })
                }
                .start()
    }

    private fun viewForType(type: BallotType) =
            when (type) {
                BallotType.GESTURE_1_TO_4 -> handActionUpperView
                BallotType.THUMBS_UP, BallotType.CHEER_UP -> handActionLowerView
                BallotType.FINGER_HEART -> handActionFullView
                else -> null
            }

    private fun logBallot(ballotId: Long, chosenAssetUrl: String?) {
        // Without an asset URL nothing is logged; otherwise the URL is sent as the type parameter.
        chosenAssetUrl ?: return
        presenter.frog
                .withParam("episodeId", presenter.episodeId.toString())
                .withParam("ballotid", ballotId)
                .withParam("type", chosenAssetUrl)
                .logEvents("/event/groupClass/recognize")
    }
}
