/*
 * Drives the winning side's stage. showVictory reveals the stage and plays the winner banner as an
 * animated WebP, playCurtainAnimation slides two curtains apart and removes them, and the stage
 * can be grown in, shown instantly or faded out. Fade-outs share startStageHideAnimation, which
 * hides the view and then resets its alpha and scale, so showStage, which only changes visibility,
 * brings the stage back at full size and opacity. No animator is stored, so animations started
 * here cannot be cancelled through this class.
 */
package com.vallenix.tutor.live.module.grouppk.award

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.ext.addOnAnimationEndListener
import com.vallenix.tutor.live.module.group.GroupResourceHelper
import com.vallenix.tutor.live.util.AnimatorUtils
import com.bramenia.android.common.util.ResourceUtils

/**
 * 胜利方布局
 */
class VictoryAwardView(rootView: View) {

    companion object {
        private const val STAGE_ENTER_ANIM_TIME = 570L
        private const val STAGE_HIDE_ANIM_TIME = 635L
    }

    private val whoIsVictoryImage: ImageView = rootView.findViewById(R.id.group_pk_who_is_victory)!!

    private val curtainLeft: View = rootView.findViewById(R.id.live_group_pk_award_curtain_left)!!
    private val curtainRight: View = rootView.findViewById(R.id.live_group_pk_award_curtain_right)!!
    private val awardStage: View = rootView.findViewById(R.id.live_group_pk_award_stage)!!

    /**
     * 显示胜利
     */
    fun showVictory() {
        awardStage.visibility = View.VISIBLE
        whoIsVictoryImage.visibility = View.VISIBLE
        with(GroupResourceHelper) { whoIsVictoryImage.setAnimatedWebp(R.drawable.live_group_pk_who_victory, false) }
    }

    /**
     * 播放幕布动画
     */
    fun playCurtainAnimation() {
        // Both curtains use the same two distances with opposite signs, so they move as mirror
        // images: the left one goes to +step1 then toward -step2, and the right one to -step1 then
        // toward +step2.
        val step1 = ResourceUtils.getDimension(R.dimen.live_group_pk_curtain_translation_step1).toFloat()
        val step2 = ResourceUtils.getDimension(R.dimen.live_group_pk_curtain_translation_step2).toFloat()

        val leftAnimatorSetSet = createCurtainAnimator(curtainLeft, step1, -step2)
        val rightAnimatorSet = createCurtainAnimator(curtainRight, -step1, step2)

        // 各自动画结束后隐藏对应的幕布
        leftAnimatorSetSet.addOnAnimationEndListener {
            curtainLeft.visibility = View.GONE
        }

        rightAnimatorSet.addOnAnimationEndListener {
            curtainRight.visibility = View.GONE
        }

        leftAnimatorSetSet.start()
        rightAnimatorSet.start()
    }

    /**
     * Plays two translationX moves one after the other, 265 ms then 635 ms, so the whole curtain
     * motion takes 900 ms; each move starts from translationX 0.
     */
    private fun createCurtainAnimator(target: View, step1: Float, step2: Float): AnimatorSet {
        val animator1 = ObjectAnimator.ofFloat(target, "translationX", 0f, step1).apply {
            duration = 265
        }

        val animator2 = ObjectAnimator.ofFloat(target, "translationX", 0f, step2).apply {
            duration = 635
        }

        return AnimatorSet().apply {
            playSequentially(animator1, animator2)
        }
    }

    /**
     * 隐藏幕布
     */
    fun hideCurtains() {
        curtainLeft.visibility = View.GONE
        curtainRight.visibility = View.GONE
    }

    // 隐藏胜利图
    fun hideWhoIsVictory() {
        startStageHideAnimation(whoIsVictoryImage)
    }

    /**
     * 隐藏舞台
     */
    fun hideStage() {
        startStageHideAnimation(awardStage)
    }

    fun showStage() {
        awardStage.visibility = View.VISIBLE
    }

    /**
     * 舞台入场
     */
    fun playStageEnter() {
        // Made visible before starting, since an animation on a GONE view would not be seen; the
        // view starts at alpha 0 and 85% scale.
        awardStage.visibility = View.VISIBLE
        val alphaAnimator = AnimatorUtils.alphaAnimator(awardStage, STAGE_ENTER_ANIM_TIME, 0f, 1f)
        val scaleXAnimator = ObjectAnimator.ofFloat(awardStage, "scaleX", 0.85f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(awardStage, "scaleY", 0.85f, 1f)
        AnimatorSet().apply {
            playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
            duration = STAGE_ENTER_ANIM_TIME
            interpolator = GroupPkResultView.createInterpolator()
            start()
        }
    }

    private fun startStageHideAnimation(view: View) {
        val alphaAnimator = AnimatorUtils.alphaAnimator(view, STAGE_HIDE_ANIM_TIME, 1f, 0f)
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.85f)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.85f)
        val animator = AnimatorSet().apply {
            playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator)
        }
        // Runs after the full 635 ms, so the view stays drawn while it fades and shrinks to 85%.
        animator.addOnAnimationEndListener {
            view.visibility = View.GONE
            // 恢复动画改变过的属性
            view.alpha = 1f
            view.scaleX = 1f
            view.scaleY = 1f
        }
        animator.interpolator = GroupPkResultView.createInterpolator()
        animator.duration = STAGE_HIDE_ANIM_TIME
        animator.start()
    }
}
