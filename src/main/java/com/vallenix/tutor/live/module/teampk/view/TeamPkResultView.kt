/*
 * Shows the end of a team PK round by filling a result card inside a ConstraintLayout container.
 * The view references are looked up once, in the constructor, and the container starts hidden.
 * showResult compares the two scores to choose the win, loss or draw title, background and name
 * highlighting. It then moves the winner icon over the winning avatar by rewriting constraints and
 * writes the names and scores. hide only collapses the container, so the next showResult plays the
 * entry animation again.
 */
package com.vallenix.tutor.live.module.teampk.view

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.module.teampk.TeamPKResultInfo

/**
 * The container must be a ConstraintLayout that holds every id looked up below, or construction or
 * alignWinnerIcon will throw.
 */
class TeamPkResultView(container: View) {
    private val container: View = container

    /**
     * The !! throws a NullPointerException at construction if the content view is missing.
     */
    private val resultContent: View = container.findViewById<View>(R.id.live_team_pk_result_content)!!

    /**
     * Each cast throws a ClassCastException if the id is missing or points to a view of another
     * type.
     */
    private val resultBg: ImageView = container.findViewById<View>(R.id.live_team_pk_result_bg) as ImageView

    private val titleView: TextView = container.findViewById<View>(R.id.live_team_pk_result_title) as TextView

    private val ourNameView: TextView = container.findViewById<View>(R.id.live_team_pk_result_our_name) as TextView

    private val ourScoreView: TextView = container.findViewById<View>(R.id.live_team_pk_result_our_score) as TextView

    private val otherNameView: TextView = container.findViewById<View>(R.id.live_team_pk_result_other_name) as TextView

    private val otherScoreView: TextView = container.findViewById<View>(R.id.live_team_pk_result_other_score) as TextView

    private val winnerIconView: ImageView = container.findViewById<View>(R.id.live_team_pk_result_winner_icon) as ImageView

    /**
     * The container stays hidden until the first showResult call.
     */
    init {
        container.visibility = View.GONE
    }

    fun showResult(resultData: TeamPKResultInfo) {
        // The entry animation runs only on a change from not visible to visible, so repeated calls
        // while shown just update the content.
        if (container.visibility != View.VISIBLE) {
            container.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(container.context, R.anim.live_team_pk_center_in)
            container.startAnimation(animation)
        }
        // For example, ourScore 5 against competitorScore 3 takes this win branch, 3 against 5
        // takes the loss branch, and 4 against 4 falls to the draw branch.
        if (resultData.ourScore > resultData.competitorScore) {
            titleView.text = "胜利"
            resultContent.setBackgroundResource(R.drawable.live_team_pk_result_bg_win)
            setNamesActivated(true, false)
            resultBg.visibility = View.VISIBLE
            // The rotating background starts only on a win.
            val animation = AnimationUtils.loadAnimation(resultBg.getContext(), R.anim.live_loop_rotate)
            resultBg.startAnimation(animation)
            winnerIconView.visibility = View.VISIBLE
            alignWinnerIcon(R.id.live_team_pk_result_our_avatar)
        } else if (resultData.ourScore < resultData.competitorScore) {
            titleView.text = "失败"
            resultContent.setBackgroundResource(R.drawable.live_team_pk_result_bg_lost)
            setNamesActivated(false, true)
            resultBg.visibility = View.GONE
            winnerIconView.visibility = View.VISIBLE
            alignWinnerIcon(R.id.live_team_pk_result_other_avatar)
        } else {
            titleView.text = "平局"
            resultContent.setBackgroundResource(R.drawable.live_team_pk_result_bg_draw)
            setNamesActivated(false, false)
            resultBg.visibility = View.GONE
            winnerIconView.visibility = View.GONE
        }
        // Names and scores are written in every branch, after the styling is done.
        ourNameView.text = resultData.ourName
        ourScoreView.text = resultData.ourScore.toString()
        otherNameView.text = resultData.competitorName
        otherScoreView.text = resultData.competitorScore.toString()
    }

    /**
     * Each side's name and score views share one activated flag, so a selector drawable can
     * highlight the winning side.
     */
    private fun setNamesActivated(isOurActivated: Boolean, isOtherActivated: Boolean) {
        ourNameView.isActivated = isOurActivated
        ourScoreView.isActivated = isOurActivated
        otherNameView.isActivated = isOtherActivated
        otherScoreView.isActivated = isOtherActivated
    }

    /**
     * Copies the container's current constraints, changes only the icon's horizontal anchors, and
     * writes the set back, so all other constraints stay as they were.
     */
    private fun alignWinnerIcon(targetId: Int) {
        val set = ConstraintSet()
        set.clone(container as ConstraintLayout)
        // Ties the icon's start and end to the avatar's.
        set.connect(winnerIconView.getId(), ConstraintSet.START, targetId, ConstraintSet.START)
        set.connect(winnerIconView.getId(), ConstraintSet.END, targetId, ConstraintSet.END)
        // applyTo replaces the container's constraints with the changed copy, which moves the icon
        // to the target avatar.
        set.applyTo(container)
    }

    /**
     * Hides the container at once with no exit animation.
     */
    fun hide() {
        container.visibility = View.GONE
    }
}
