/*
 * Shows a gold reward by flipping text: the initial text slides up out of view while the new
 * amount slides up into its place, both over the same duration. setGold stores the amount and
 * starts both animations together. An amount of zero or less leaves the initial text showing.
 */
package com.bramenia.tutor.primary.module.video.exercise.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bramenia.tutor.primary.module.video.exercise.ExerciseResIds.LayoutIds
import com.bramenia.tutor.primary.module.video.exercise.ExerciseResIds.ViewIds

private const val TURN_DURATION = 600L

class TextFlipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                   defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, LayoutIds.tutor_p_video_exercise_gold_reward, this)
    }

    private var gold: Int = 0

    fun setGold(number: Int) {
        if (number <= 0) return
        gold = number
        animateOldTextOut()
        showNewGold()
    }

    /**
     * 旧的文字向上移出
     */
    private fun animateOldTextOut() {
        // Offsets use each text view's measured height at call time. Before layout that height is
        // 0, so the text would not move.
        val height = (findViewById<TextView>(ViewIds.rewardGoldInitialText)).height.toFloat()
        // 设置了一个向上移动的效果，当结束后就将控件设置为隐藏状态
        val anim = ObjectAnimator.ofFloat(findViewById<TextView>(ViewIds.rewardGoldInitialText), "translationY", 0f, -height)
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                (findViewById<View>(ViewIds.rewardGoldInitialText)).visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }
        })
        anim.duration = TURN_DURATION
        anim.start()
    }

    /**
     * 开启动画效果，让字体上升显示出来：上升
     */
    private fun showNewGold() {
        findViewById<TextView>(ViewIds.rewardGoldText).text = gold.toString()
        val height = (findViewById<TextView>(ViewIds.rewardGoldText)).height.toFloat()
        // The new text starts one height below its place and ends at 0. With a 40px view it moves
        // from 40 to 0 while the old text moves from 0 to -40.
        val anim = ObjectAnimator.ofFloat(findViewById<TextView>(ViewIds.rewardGoldText), "translationY", height, 0f)
        anim.duration = TURN_DURATION
        anim.start()
    }
}
