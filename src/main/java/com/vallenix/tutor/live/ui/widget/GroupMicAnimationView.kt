/*
 * Animates three bars that rise and fall like a volume meter, by changing each bar's percentage
 * height inside its ConstraintLayout parent. Each bar has its own reversing 0-to-1 ValueAnimator.
 * That animator's update listener writes a new height on every sixth frame. The three animators
 * run together in one AnimatorSet, which starts and stops with visibility and window attachment.
 * setLowVolume changes the peak height that later updates use.
 */
package com.vallenix.tutor.live.ui.widget

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.util.AnimatorUtils

internal class GroupMicAnimationView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0) : FrameLayout(context, attributeSet, defAttr) {
    private val animatorSet = AnimatorSet()

    /**
     * Each bar has its own frame counter, so every bar skips frames on its own. Writing the height
     * only on every sixth frame limits how often layoutParams is reassigned, and each reassignment
     * requests a new layout.
     */
    inner class PulseUpdateListener(private val barView: View) : ValueAnimator.AnimatorUpdateListener {
        private var frameCount: Int = 0

        override fun onAnimationUpdate(animation: ValueAnimator?) {
            this.frameCount++
            // 每6帧更新一次柱子高度
            if (this.frameCount % 6 == 0) {
                updateBarHeight(barView, animation?.animatedValue as Float)
            }
        }
    }

    init {
        // updateBarHeight casts each bar's layout params, so the bars in this layout must be
        // direct children of a ConstraintLayout.
        View.inflate(context, LiveResources.Layout2.live_view_group_mic_animation, this)
        this.background = AnimatorUtils.getDrawable(this, LiveResources.Drawable.live_shape_circle_transparent_white)

        // 初始化动画的三个柱
        val bar1 = this.findViewById<View>(LiveResources.IdRes.live_view_group_mic_bar_1)
        val bar2 = this.findViewById<View>(LiveResources.IdRes.live_view_group_mic_bar_2)
        val bar3 = this.findViewById<View>(LiveResources.IdRes.live_view_group_mic_bar_3)

        // 配置每个柱子的动画时间
        val animator1 = createBarAnimator(bar1)
        // These lines set the play time of bar2 to 83 ms and bar3 to 166 ms before the bars are
        // grouped. Those values are 250/3 and 500/3, truncated to whole milliseconds.
        val animator2 = createBarAnimator(bar2).apply { currentPlayTime = (DURATION / 3f).toLong() }
        val animator3 = createBarAnimator(bar3).apply { currentPlayTime = (DURATION * 2 / 3f).toLong() }
        animatorSet.playTogether(animator1, animator2, animator3)
    }

    /**
     * This is read on every height update, so a change takes effect on the next written frame
     * without restarting the animation.
     */
    private var lowVolume = true

    fun setLowVolume(lowVolume: Boolean) {
        this.lowVolume = lowVolume
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            animatorSet.start()
        } else {
            animatorSet.cancel()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isStarted check keeps a set already started by setVisibility from being started
        // twice.
        if (visibility == View.VISIBLE && !animatorSet.isStarted) {
            animatorSet.start()
        }
    }

    override fun onDetachedFromWindow() {
        animatorSet.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * REVERSE plays the value from 0 to 1 in 250 ms and then back again, so one full rise and fall
     * of a bar takes 500 ms.
     */
    private fun createBarAnimator(view: View): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(PulseUpdateListener(view))
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = DURATION
        }
    }

    /**
     * Reassigning layoutParams is what makes the parent lay the bar out again. Changing the params
     * object alone would not request a layout.
     */
    private fun updateBarHeight(view: View, ratio: Float) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintPercentHeight = computeBarHeight(ratio)
        view.layoutParams = params
    }

    private fun getMaxHeight(): Float {
        // Both values are fractions of the parent's height.
        return if (lowVolume) 0.25f else 0.4f
    }

    /**
     * Maps ratio linearly onto the range from MINIMAL_HEIGHT to the current maximum. At ratio 0.5,
     * low volume gives (0.25 − 0.125) × 0.5 + 0.125 = 0.1875. Normal volume gives (0.4 − 0.125) ×
     * 0.5 + 0.125 = 0.2625.
     */
    private fun computeBarHeight(ratio: Float): Float {
        return (getMaxHeight() - MINIMAL_HEIGHT) * ratio + MINIMAL_HEIGHT
    }

    companion object {
        private const val MINIMAL_HEIGHT = 0.125F
        private const val DURATION = 250L
    }
}
