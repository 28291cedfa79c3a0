/*
 * Shows a round score bar with both teams' points and scores, plus a progress bar set to our share
 * of the total points. show reveals the container with a move-in animation. When isEnd is set,
 * show schedules a MoveOutTask two seconds later, and the task's move-out animation ends by
 * calling hide. Any later show cancels a scheduled or running move-out, so updates keep the bar on
 * screen. hide resets state at once, including centring the progress bar.
 */
package com.vallenix.tutor.live.module.teampk.view

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.module.teampk.TeamPKScoreInfo
import com.vallenix.tutor.live.ui.animation.AnimationListenerAdapter

/**
 * PK轮次展示组件
 */
class TeamPKRoundView(
    private val container: View
) {
    private val ourPointView = container.findViewById<NumberTextView>(LiveResources.IdRes.live_team_pk_round_our_point)
    private val ourScoreView = container.findViewById<LiveTextFlipView>(LiveResources.IdRes.live_team_pk_round_our_score)
    private val otherPointView = container.findViewById<NumberTextView>(LiveResources.IdRes.live_team_pk_round_other_point)
    private val otherScoreView = container.findViewById<LiveTextFlipView>(LiveResources.IdRes.live_team_pk_round_other_score)
    private val progressView = container.findViewById<LivePKProgressView>(LiveResources.IdRes.live_team_pk_round_progress)

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Kept as one instance so show can recognise a move-out in progress by identity.
     */
    private var moveOutAnimation = AnimationUtils.loadAnimation(container.context, LiveResources.AnimRes.live_top_move_out)
    private val moveOutTask = MoveOutTask()

    companion object {

        // Delay between the final round's show and the start of the move-out.
        private const val hideDelayMillis = 2 * 1000L
    }

    init {
        container.visibility = View.GONE
    }

    fun show(roundData: TeamPKScoreInfo, isEnd: Boolean)
    {
        if (container.visibility != View.VISIBLE)
        {
            container.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(container.context, LiveResources.AnimRes.live_top_move_in)
            container.startAnimation(animation)
        }

        // Stops a running move-out; the listener is detached first so its end cannot call hide.
        if (container.animation == moveOutAnimation)
        {
            container.animation?.setAnimationListener(null)
            container.clearAnimation()
        }

        // Drops any earlier scheduled move-out, so only a show with isEnd starts a new countdown.
        handler.removeCallbacks(moveOutTask)
        if (isEnd) {
            handler.postDelayed(moveOutTask, hideDelayMillis)
        }

        ourPointView.setNumber(roundData.ourTeam.point)
        ourScoreView.setText(roundData.ourTeam.score.toString())

        otherPointView.setNumber(roundData.competitorTeam.point)
        otherScoreView.setText(roundData.competitorTeam.score.toString())

        progressView.setPosition(roundData.getPKProgress())
    }

    fun hide()
    {
        container.visibility = View.GONE
        container.animation?.setAnimationListener(null)
        container.clearAnimation()
        handler.removeCallbacksAndMessages(null)
        // Returns the bar to the even split also used when neither team has points.
        progressView.setPosition(0.5f, 0)
    }

    /**
     * Our fraction of total points, converted to Float to avoid integer division. Example: 3
     * against 1 gives 3/4 = 0.75. The 0 and 0 case would divide by zero, so it yields 0.5.
     */
    private fun TeamPKScoreInfo.getPKProgress(): Float {
        return if (ourTeam.point == 0 && competitorTeam.point == 0) {
            0.5f
        } else {
            ourTeam.point.toFloat() / (ourTeam.point + competitorTeam.point)
        }
    }

    /**
     * An inner class so it can reach container and hide; run by handler after hideDelayMillis.
     */
    private inner class MoveOutTask : Runnable
    {
        override fun run()
        {
            startMoveOut()
        }

        private fun startMoveOut()
        {
            // The listener is set again on each run because show clears it when interrupting a
            // move-out.
            moveOutAnimation.setAnimationListener(object : AnimationListenerAdapter{
                override fun onAnimationEnd(animation: Animation)
                {
                    hide()
                }
            })

            container.startAnimation(moveOutAnimation)
        }
    }
}
