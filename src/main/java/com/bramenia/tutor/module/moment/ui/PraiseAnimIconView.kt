package com.bramenia.tutor.module.moment.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import com.bramenia.android.common.util.ResUtils
import com.bramenia.tutor.infra.widget.animation.BezierInterpolator
import com.bramenia.tutor.module.moment.R

/**
 * 点赞图标，切换点赞状态时可播放动画，点赞时同时显示南瓜圈和白圈动画
 */
class PraiseAnimIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Fraction of the icon-swap animation; onDraw shows the old icon while it is under 0.5 and the
     * new icon from then on. OvershootInterpolator can push it above 1.
     */
    private var progress = 0f

    private var pumpkinScale = 0f

    private var whiteCircleScale = 0f

    private var whiteCircleAlpha = 0f

    /**
     * True from the AnimatorSet's start until its cancel or end; while false onDraw draws only the
     * static icon for the current state.
     */
    private var animating = false

    private var currentAnimator: Animator? = null

    /**
     * Updated before any animation starts, so during an animation it already holds the new state.
     */
    private var praised = false

    private val normalDrawable: Drawable = ResUtils.getDrawable(R.drawable.tutor_icon_moment_praise_normal)

    private val selectedDrawable: Drawable = ResUtils.getDrawable(R.drawable.tutor_icon_moment_praise_selected)

    private val whiteCircleDrawable: Drawable = ResUtils.getDrawable(R.drawable.tutor_image_moment_praise_white_circle)

    private val pumpkinCircleDrawable: Drawable = ResUtils.getDrawable(R.drawable.tutor_image_moment_praise_pumpkin_circle)

    /**
     * Each animator is built once and reused by every AnimatorSet that startPraiseAnimation
     * creates, so it is a child of at most one running set at a time.
     */
    private val praiseAnimator: Animator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            interpolator = OvershootInterpolator()
            addUpdateListener { valueAnimator ->
                progress = valueAnimator.animatedValue as Float
                invalidate()
            }
        }
    }

    /**
     * With its startDelay it runs from 100 to 400 ms after the set starts, overlapping the icon
     * swap.
     */
    private val pumpkinCircleAnimator: Animator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            startDelay = 100
            duration = 300
            interpolator = BezierInterpolator(0.25, 0.1, 0.25, 1.0)
            addUpdateListener { valueAnimator ->
                pumpkinScale = valueAnimator.animatedValue as Float
                invalidate()
            }
        }
    }

    /**
     * Runs from 200 to 500 ms, so a praise animation lasts 500 ms in total.
     */
    private val whiteCircleSizeAnimator: Animator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            startDelay = 200
            duration = 300
            interpolator = BezierInterpolator(0.42, 0.0, 0.58, 1.0)
            addUpdateListener { valueAnimator ->
                whiteCircleScale = valueAnimator.animatedValue as Float
                invalidate()
            }
        }
    }

    private val whiteCircleAlphaAnimator: Animator by lazy {
        // Starts at 0.5, so the white circle never fades in from fully transparent.
        ValueAnimator.ofFloat(0.5f, 1f).apply {
            startDelay = 200
            duration = 300
            interpolator = BezierInterpolator(0.42, 0.0, 0.58, 1.0)
            addUpdateListener { valueAnimator ->
                whiteCircleAlpha = valueAnimator.animatedValue as Float
                invalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (animating) {
            if (praised) {
                // 南瓜
                drawScaled(canvas, pumpkinCircleDrawable, pumpkinScale, pumpkinScale)
                // 白圈
                drawScaled(canvas, whiteCircleDrawable, whiteCircleScale, whiteCircleAlpha)
                // Example: progress 0.3 draws the normal icon at scale 0.7 and alpha 0.7; progress
                // 0.8 draws the selected icon at scale and alpha 0.8.
                if (progress < 0.5)
                    drawScaled(canvas, normalDrawable, 1 - progress, 1 - progress)
                else
                    drawScaled(canvas, selectedDrawable, progress, progress)
            } else {
                // Unpraising reverses the swap and draws no circles, matching the set built
                // without the circle animators.
                if (progress < 0.5)
                    drawScaled(canvas, selectedDrawable, 1 - progress, 1 - progress)
                else
                    drawScaled(canvas, normalDrawable, progress, progress)
            }
        } else
            if (praised) drawScaled(canvas, selectedDrawable, 1f, 1f) else drawScaled(canvas, normalDrawable, 1f, 1f)

    }

    /**
     * 以view中心点为轴，根据scale进行scale动画
     */
    private fun drawScaled(canvas: Canvas, drawable: Drawable, scale: Float, alpha: Float) {
        canvas?.save()
        canvas?.scale(scale, scale, (width / 2).toFloat(), (height / 2).toFloat())
        var a = alpha
        // Alpha is clamped because overshoot can exceed 1; for example 1.1 becomes 255 rather than
        // 280.
        if (a < 0) a = 0f else if (a > 1) a = 1f
        drawable.alpha = (255 * a).toInt()
        // The scale set on the canvas applies to this draw only, and restore then removes it for
        // the next drawable.
        drawable.draw(canvas)
        canvas?.restore()
    }

    /**
     * 触发动画，先取消正在进行的动画
     */
    private fun startPraiseAnimation() {
        // Cancelling fires the old set's cancel and end callbacks, which clear animating before
        // the new set starts and sets it again.
        if (animating)
            currentAnimator?.cancel()
        currentAnimator = AnimatorSet().apply {
            // With no ordering between children, all of them start together, and only their own
            // startDelays stagger them.
            play(praiseAnimator)
            // 点赞时才展示南瓜
            if (praised)
                playTogether(
                        pumpkinCircleAnimator,
                        whiteCircleSizeAnimator,
                        whiteCircleAlphaAnimator
                )
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // Set here, not before start(), so the flag only reflects a set that has
                    // actually started.
                    animating = true
                }

                override fun onAnimationCancel(animation: Animator) {
                    animating = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    // to reset data
                    animating = false
                }
            })
            start()
        }
    }

    private fun setPraised(value: Boolean) {
        praised = value
        invalidate()
    }

    /**
     * 改变点赞状态，按需触发动画
     */
    fun updatePraised(praised: Boolean, playAnim: Boolean) {
        if (this.praised != praised) {
            // The state is set first because startPraiseAnimation reads praised to decide whether
            // to add the circle animators.
            setPraised(praised)
            // Without playAnim the view just redraws the new static icon.
            if (playAnim)
                startPraiseAnimation()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bounds depend on the view size, so all four drawables are recentred whenever it changes.
        listOf(normalDrawable, selectedDrawable, whiteCircleDrawable, pumpkinCircleDrawable).forEach { drawable ->
            setDrawableBounds(drawable, w, h)
        }
    }

    /**
     * 按 drawable 固有宽度居中设置边界
     */
    private fun setDrawableBounds(drawable: Drawable, width: Int, height: Int) {
        // The horizontal inset is used on all four sides; for example a width of 100 and an
        // intrinsic width of 60 give bounds (20, 20, 80, height - 20).
        val left = (width - drawable.intrinsicWidth) / 2
        drawable.setBounds(left, left, width - left, height - left)
    }

    /**
     * 根据白圈大小设尺寸
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored, so the view is always as large as the white circle, the
        // largest ring the animation draws.
        setMeasuredDimension(whiteCircleDrawable.intrinsicWidth, whiteCircleDrawable.intrinsicHeight)
    }
}
