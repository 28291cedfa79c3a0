/*
 * Runs the final ranking board. showFinalScore binds the ranking list into the score board, sets
 * static head and start images, and grows the whole root in from 75% scale and zero alpha; only
 * when that entry ends are the three images swapped for animated WebPs and the caller's onEnd run.
 * hideFinalScore plays the reverse shrink and fade but leaves the root VISIBLE at alpha 0 and
 * scale 0.75, the same values the next entry starts from. cancelAnimations stops the last entry
 * and exit sets.
 */
package com.vallenix.tutor.live.module.grouppk.award

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.ext.addOnAnimationEndListener
import com.vallenix.tutor.live.module.group.GroupResourceHelper
import com.vallenix.tutor.live.module.grouppk.model.RankScoreInfo
import com.vallenix.tutor.live.util.AnimatorUtils

/**
 * 最终分数
 */
class FinalScoreView(private val rootView: View) {
    companion object {
        // 入场动画长度
        private const val ENTER_ANIM_TIME = 465L

        // 隐藏动画长度
        private const val HIDE_ANIM_TIME = 565L
    }

    private val scoreList: LinearLayout = rootView.findViewById(R.id.live_group_pk_final_score_list)!!
    private val roundHead: ImageView = rootView.findViewById(R.id.live_group_pk_round_head)!!
    private val leftStart: ImageView = rootView.findViewById(R.id.live_group_pk_left_start)!!
    private val rightStart: ImageView = rootView.findViewById(R.id.live_group_pk_right_start)!!

    private var scoreAdapter: FinalRoundScoreBoard = FinalRoundScoreBoard(scoreList)

    private var enterAnimator: Animator? = null
    private var exitAnimator: Animator? = null

    fun showFinalScore(rankScores: List<RankScoreInfo>, onEnd: (() -> Unit)?) {
        rootView.visibility = View.VISIBLE
        scoreAdapter.bindRankScores(rankScores)
        // Static drawables show during the entry animation; the animated versions of the same
        // drawables are loaded only after it ends.
        roundHead.setImageResource(R.drawable.live_group_pk_final_rank_head)
        leftStart.setImageResource(R.drawable.live_group_pk_left_start)
        rightStart.setImageResource(R.drawable.live_group_pk_right_start)

        val alphaAnimator = AnimatorUtils.alphaAnimator(rootView, ENTER_ANIM_TIME, 0f, 1f)
        val scaleXAnimator = ObjectAnimator.ofFloat(rootView, "scaleX", 0.75f, 1f);
        val scaleYAnimator = ObjectAnimator.ofFloat(rootView, "scaleY", 0.75f, 1f);
        val enterAnimator = AnimatorSet().apply {
            playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
            // Setting duration on the set overrides every child, so the scale animators, which
            // carry no duration of their own, also run 465 ms.
            duration = ENTER_ANIM_TIME
            addOnAnimationEndListener {
                // 动画结束后再加载动图
                with(GroupResourceHelper) { roundHead.setAnimatedWebp(R.drawable.live_group_pk_final_rank_head, false) }
                with(GroupResourceHelper) { leftStart.setAnimatedWebp(R.drawable.live_group_pk_left_start, false) }
                with(GroupResourceHelper) { rightStart.setAnimatedWebp(R.drawable.live_group_pk_right_start, false) }
                // onEnd is called only from this listener, so a caller waiting on it depends on
                // the entry set reaching its end.
                onEnd?.invoke()
            }
            // An AnimatorSet interpolator is applied to each child animation, so the alpha and
            // both scale animators share the same curve.
            interpolator = GroupPkResultView.createInterpolator()
        }

        enterAnimator.start()
        this.enterAnimator = enterAnimator
    }

    fun hideFinalScore() {
        val alphaAnimator = AnimatorUtils.alphaAnimator(rootView, HIDE_ANIM_TIME, 1f, 0f)
        val scaleXAnimator = ObjectAnimator.ofFloat(rootView, "scaleX", 1f, 0.75f)
        val scaleYAnimator = ObjectAnimator.ofFloat(rootView, "scaleY", 1f, 0.75f)
        val hideAnimator = AnimatorSet().apply {
            playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
            duration = HIDE_ANIM_TIME
            interpolator = GroupPkResultView.createInterpolator()
        }
        hideAnimator.start()
        this.exitAnimator = hideAnimator
    }

    fun cancelAnimations() {
        enterAnimator?.cancel()
        exitAnimator?.cancel()
    }
}
