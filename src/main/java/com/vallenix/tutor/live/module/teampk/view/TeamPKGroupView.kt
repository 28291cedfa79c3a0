/*
 * Shows a team grouping panel with a name-shuffling effect, running on the main looper. show
 * brings the container in with an enter animation and sets our name. It then either uses
 * RepeatTimer to swap in random names from otherNames for about three seconds before settling on
 * the competitor name and avatar, or sets those at once. hide cancels all pending work and the
 * timer, then either plays a shared exit animation or sets GONE directly. A delayed notGoneCheck
 * sets GONE if the exit animation's end callback has not done so.
 */
package com.vallenix.tutor.live.module.teampk.view

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.log.LazyLogger
import com.vallenix.tutor.live.module.teampk.TeamPKGroupingInfo
import com.vallenix.tutor.live.ui.animation.AnimationListenerAdapter

/**
 * 显示分组信息并跑马灯的组件。
 */
class TeamPKGroupView(
    private val container: View
) {

    companion object {

        /**
         * Length of the name-shuffling phase before endAction settles on the competitor; nothing
         * is hidden after it.
         */
        private const val hideDelayMillis = 3 * 1000L
    }

    private val ourNameView = container.findViewById<TextView>(LiveResources.IdRes.live_team_pk_group_our_name)
    private val otherNameView = container.findViewById<TextView>(LiveResources.IdRes.live_team_pk_group_other_name)
    private val otherAvatarView = container.findViewById<ImageView>(LiveResources.IdRes.live_team_pk_group_other_avatar)

    /**
     * Loaded once and reused, so show can recognise an exit in progress by comparing it with
     * container.animation; fillAfter keeps the final frame after it ends.
     */
    private val exitAnimation by lazy {
        AnimationUtils.loadAnimation(container.context, LiveResources.AnimRes.live_team_pk_center_out)
            .apply {
                fillAfter = true
            }
    }
    /**
     * Posted by startExitAnimation as a fallback: if the panel is still visible after the exit
     * should have finished, it is set GONE here and logged.
     */
    private val notGoneCheck = Runnable {
        if (container.visibility == View.VISIBLE) {
            container.visibility = View.GONE
            LazyLogger.logSecond("TeamPK/group/notGoneAfterExitAnimation")
        }
    }
    /**
     * Only notGoneCheck is posted here, and hide clears everything on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val repeatTimer = RepeatTimer()

    /**
     * Starting hidden makes the first show take the visibility branch and play the enter
     * animation.
     */
    init {
        container.visibility = View.GONE
    }

    fun show(groupingInfo: TeamPKGroupingInfo, hasAnimation: Boolean) {
        LazyLogger.logFirst("TeamPK/group/show") {
            putExtra("hasAnimation", hasAnimation.toString())
        }

        // Interrupting an exit: the listener is detached before clearing so its end callback can
        // no longer set GONE, and the pending check is removed so it cannot hide the panel being
        // shown again.
        if (container.animation == exitAnimation) {
            container.animation?.setAnimationListener(null)
            container.clearAnimation()
            handler.removeCallbacks(notGoneCheck)
        }

        // The enter animation plays only when coming from hidden; a repeated show while visible
        // just updates the text.
        if (container.visibility != View.VISIBLE) {
            container.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(container.context, LiveResources.AnimRes.live_team_pk_center_in)
            container.startAnimation(animation)
        }

        ourNameView.text = groupingInfo.ourName
        // Final state shared by both branches: the competitor name plus the fixed other-team
        // avatar.
        val endAction = {
            otherNameView.text = groupingInfo.competitorName
            otherAvatarView.setImageResource(LiveResources.DrawableRes.live_team_pk_grouping_other_avatar)
        }

        // Example: with 5 names, runAction shows one at random roughly every 60 ms for about 3000
        // ms, around 50 ticks, then endAction runs once. random() throws on an empty list, which
        // the isNotEmpty check avoids.
        if (hasAnimation && groupingInfo.otherNames.isNotEmpty()) {
            val runAction = {
                val name = groupingInfo.otherNames.random()
                otherNameView.text = name
            }
            repeatTimer.start(runAction, endAction, hideDelayMillis, 60L)
        } else {
            // A shuffle already running is left alone so its end action still delivers the
            // competitor name; otherwise the final state is applied at once.
            if (!repeatTimer.isRunning()) {
                repeatTimer.cancel()
                endAction()
            }
        }
    }

    fun hide(withAnimation: Boolean) {
        LazyLogger.logFirst("TeamPK/group/hide") {
            putExtra("isVisible", (container.visibility == View.VISIBLE).toString())
            putExtra("withAnimation", withAnimation.toString())
        }

        // Drops any notGoneCheck from an earlier exit so it cannot fire during this one.
        handler.removeCallbacksAndMessages(null)
        repeatTimer.cancel()

        if (withAnimation) {
            if (container.visibility == View.VISIBLE) {
                startExitAnimation()
            }
        } else {
            container.visibility = View.GONE
        }
    }

    private fun startExitAnimation() {
        exitAnimation.setAnimationListener(object : AnimationListenerAdapter {
            override fun onAnimationEnd(animation: Animation) {
                container.visibility = View.GONE
            }
        })

        container.startAnimation(exitAnimation)
        // Example: a 300 ms exit animation schedules the fallback check at 800 ms.
        handler.postDelayed(notGoneCheck, exitAnimation.duration + 500)
    }

    /**
     * Runs the repeat action every interval until the duration has elapsed, then runs the end action once.
     */
    private class RepeatTimer : Runnable {

        companion object {

            private val defaultAction: () -> Unit = {}
        }

        private val handler = Handler(Looper.getMainLooper())
        /**
         * No-op placeholders until start supplies actions; they are not reset after the end or a
         * cancel.
         */
        private var repeatAction = defaultAction
        private var endAction = defaultAction
        private var isRunning = false
        private var startTimeMillis = 0L
        private var durationMillis = 0L
        private var intervalMillis = 0L

        fun isRunning(): Boolean = isRunning

        fun elapsedMillis(): Long = System.currentTimeMillis() - startTimeMillis

        fun start(repeat: () -> Unit, end: () -> Unit, duration: Long, interval: Long) {
            isRunning = true
            startTimeMillis = System.currentTimeMillis()
            repeatAction = repeat
            endAction = end
            durationMillis = duration
            intervalMillis = interval

            // Restarting removes any pending tick from a previous run, so only one chain of ticks
            // exists.
            handler.removeCallbacksAndMessages(null)
            handler.post(this)
        }

        override fun run() {
            // Strict comparison: the end action runs on the first tick past the duration. Each
            // tick reposts itself after the repeat action, so the real spacing is the interval
            // plus the work time.
            if (elapsedMillis() > durationMillis) {
                endAction()
                isRunning = false
            } else {
                repeatAction()
                handler.postDelayed(this, intervalMillis)
            }
        }

        /**
         * isRunning is reset here, so after a cancel the timer no longer counts as running.
         */
        fun cancel() {
            handler.removeCallbacksAndMessages(null)
            isRunning = false
        }
    }
}
