/*
 * Draws a row of star images for a rating and fills each star as full, half or gray. setRating
 * first adds fullStarCount gray stars, then either colors them all at once or animates them one by
 * one. In the animated path each filled star pulses in scale, and the end of its pulse starts the
 * next star, so stars light up in sequence. The field number holds how many stars were added and
 * bounds both paths.
 */
package com.bramenia.tutor.primary.module.video.exercise.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.tutor.primary.module.video.exercise.ExerciseResIds.DrawableIds

class StartScoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                     defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var number: Int = 0


    /**
     * 原始设置
     *
     * @param fullStarCount 星级
     */
    private fun setOriginalStart(fullStarCount: Int) {
        orientation = LinearLayout.HORIZONTAL
        this.number = fullStarCount
        for (i in 0 until this.number) {
            val iv = ImageView(getContext())
            iv.setImageResource(DrawableIds.tutor_p_video_exercise_gray_star)
            val params = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT)
            if (i == 0) {
                val marginStart = 2f
                // With a density of 3.0 the 2dp margin becomes 6px. The first star has it on both
                // sides and each later star only on its end, so the gap between stars stays 2dp.
                val start = (marginStart * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
                val end = (marginStart * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
                params.setMargins(start, 0, end, 0)
            } else {
                val end = (2 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
                params.setMargins(0, 0, end, 0)
            }
            iv.layoutParams = params
            addView(iv)
        }
    }

    /**
     * 设置星级评分
     *
     * @param rating 评分
     * @param fullStarCount 星级
     * @param isAnim 是否设置动画
     */
    fun setRating(rating: Float, fullStarCount: Int, isAnim: Boolean) {
        setOriginalStart(fullStarCount)
        if (isAnim)
        // 设置动画
            animateStarAt(rating, 1)
        else
        //没有动画
            setRatingWithoutAnim(rating)
    }

    /**
     * 设置星级评分，但是没有动画效果
     *
     * @param rating 评分
     */
    private fun setRatingWithoutAnim(rating: Float) {
        for (i in 0 until number) {
            // Star i+1 is full when i+1 ≤ rating, half when it is less than one above rating, and
            // left gray otherwise. For rating 2.5 and five stars that gives full, full, half,
            // gray, gray.
            val imageView = getChildAt(i) as ImageView?
            if ((i + 1).toFloat() <= rating)
            // 可以设置满星
                imageView?.setImageResource(DrawableIds.tutor_p_video_exercise_yellow_star)
            else if ((i + 1).toFloat() - rating < 1 && imageView != null)
            // 可以设置半星
                imageView.setImageResource(DrawableIds.tutor_p_video_exercise_half_star)
        }
    }

    /**
     * 设置星级评分动画，这里使用了递归
     *
     * @param rating     要评分
     * @param starNumber 设置哪个评分
     */
    internal fun animateStarAt(rating: Float, starNumber: Int) {
        if (starNumber > number)
        // 递归结束条件
            return
        // starNumber is 1-based, so the child at index starNumber-1 is the star handled here.
        val imageView = getChildAt(starNumber - 1) as ImageView?
        if (imageView != null) {
            // A star that is neither full nor half gets no pulse, so the chain stops at the first
            // gray star; with rating 0 nothing is animated.
            if (starNumber <= rating) {
                // 设置满星
                imageView.setImageResource(DrawableIds.tutor_p_video_exercise_yellow_star)
                animateStarPulse(imageView, rating, starNumber)
            } else if (starNumber - rating < 1) {
                // 设置半星
                imageView.setImageResource(DrawableIds.tutor_p_video_exercise_half_star)
                animateStarPulse(imageView, rating, starNumber)
            }
        }
    }

    /**
     * 使评分效果更加明显
     */
    private fun animateStarPulse(imageView: ImageView, rating: Float, number: Int) {
        val animatorY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.5f, 1.0f)
        val animatorX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.5f, 1.0f)
        val animatorSet = AnimatorSet()
        animatorSet.duration = 500
        animatorSet.playTogether(animatorX, animatorY)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                // Here number is the star index just pulsed, not the field. The chain continues
                // only while this index is below rating. For rating 2.5, stars 1 and 2 continue it
                // and star 3, drawn half, ends it; for rating 2.0 it ends after star 2.
                if (number - rating < 0)
                // 递归调用
                    animateStarAt(rating, number + 1)
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }
        })
        animatorSet.start()
    }
}
