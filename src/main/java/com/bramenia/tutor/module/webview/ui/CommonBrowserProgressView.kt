/*
 * Draws a horizontal bar whose filled width is a progress percentage of the view width, driven by
 * timed animators rather than by the page's reported value. show() starts a slow linear climb
 * toward 95, setWebProgress switches to a short climb once the reported value passes 95, and
 * hide() runs a 400 ms fill to 100 together with a fade-out. When that fade finishes, its end
 * listener hides the view and resets progress and alpha. The state field gates the public calls:
 * show() acts only from STATE_STOP, and setWebProgress acts only from STATE_START.
 */
package com.bramenia.tutor.module.webview.ui

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.tutor.module.webview.R

/**
 * 网页加载进度条。
 */
class CommonBrowserProgressView : View {

    private var progress: Float = 0f
    private var animator: Animator? = null
    /**
     * Current animation phase, one of the companion STATE_ constants; doEnd() returns it to
     * STATE_STOP.
     */
    private var state = STATE_STOP
    private val paint = Paint()
    /**
     * Single listener instances shared by every animator this view creates.
     */
    private val animatorUpdateListener = ProgressValueAnimator(this)
    private val animatorListenerAdapter = ProgressAnimatorListener(this)

    private var measuredWidth: Int = 0
    private var defaultHeight: Int = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        paint.isAntiAlias = true
        paint.color = ResourceUtils.getColor2(R.color.tutor_color_FF5B24)
        paint.isDither = true
        paint.strokeCap = Paint.Cap.SQUARE
        measuredWidth = ScreenUtils.getScreenWidth()
        val res = ApplicationHelper.getInstance().resources
        // Three density-independent pixels in pixels, e.g. density 2.75 gives 8.25, truncated to
        // 8; used only for AT_MOST height.
        defaultHeight = (3 * res.displayMetrics.density).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        // Fill width is the view width times progress/100, e.g. width 1080 at progress 50 draws
        // 540 px.
        canvas.drawRect(0f, 0f, width * (progress / 100), height.toFloat(), paint)
    }

    // 不绘制子视图，进度条在 onDraw 中绘制
    override fun dispatchDraw(canvas: Canvas) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)

        // Only AT_MOST is clamped to the screen width; EXACTLY and UNSPECIFIED keep the spec size
        // as given.
        if (widthMode == MeasureSpec.AT_MOST) {
            val min = ScreenUtils.getScreenWidth()
            width = if (width > min) min else width
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            height = defaultHeight
        }

        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 按宽度占屏幕宽度的比例缩放动画时长
        measuredWidth = getMeasuredWidth()
        val screenWidth = ScreenUtils.getScreenWidth()

        // The durations are companion fields, so every instance shares them and the last resized
        // view decides them. Example: width 540 on a 1080 screen gives ratio 0.5, so 4000 ms and
        // 225 ms.
        if (measuredWidth >= screenWidth) {
            SHORT_ANIM_DURATION = 450
            LONG_ANIM_DURATION = 8000
        } else {
            val ratio = measuredWidth.toFloat() / screenWidth.toFloat()
            LONG_ANIM_DURATION = (8000 * ratio).toInt()
            SHORT_ANIM_DURATION = (450 * ratio).toInt()
        }
    }

    private fun startAnim(targetState: Int) {
        // Cancelling a running finish AnimatorSet fires its end listener, so doEnd() runs and sets
        // STATE_STOP before the new animation starts.
        if (animator != null && animator!!.isStarted) {
            animator!!.cancel()
        }
        if (progress == 0f) {
            progress = 0.00000001f
        }
        when (targetState) {
            STATE_START -> startAnimate()
            STATE_TO_95 -> to95Animate()
            STATE_END -> finishAnimate()
            else -> {
            }
        }
    }

    private fun startAnimate() {
        // 线性增长，在95%处停止
        val valueAnimator: ValueAnimator
        // Duration scales with the remaining share of the full bar, e.g. progress 40 gives 0.6 *
        // 8000 = 4800 ms, even though the target is 95.
        val delta = 1f - progress / 100
        valueAnimator = ValueAnimator.ofFloat(progress, 95f)
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.duration = (delta * LONG_ANIM_DURATION).toLong()
        valueAnimator.addUpdateListener(animatorUpdateListener)
        valueAnimator.start()
        animator = valueAnimator
        state = STATE_START
    }

    private fun to95Animate() {
        val valueAnimator: ValueAnimator
        val delta = 1f - progress / 100
        valueAnimator = ValueAnimator.ofFloat(progress, 95f)
        valueAnimator.interpolator = LinearInterpolator()
        // Same scaling with the short duration, e.g. progress 80 gives 0.2 * 450 = 90 ms.
        valueAnimator.duration = (delta * SHORT_ANIM_DURATION).toLong()
        valueAnimator.addUpdateListener(animatorUpdateListener)
        valueAnimator.start()
        animator = valueAnimator
        state = STATE_TO_95
    }

    private fun finishAnimate() {
        // This local animator shadows the field; the AnimatorSet, not this animator, is stored in
        // the field.
        val animator = ValueAnimator.ofFloat(progress, 100f)
        animator.interpolator = LinearInterpolator()
        animator.duration = 400
        animator.addUpdateListener(animatorUpdateListener)
        val alpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        alpha.duration = 400
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(alpha, animator)
        // Only the finish set has the end listener, so doEnd() runs only after a finish or its
        // cancellation.
        animatorSet.addListener(animatorListenerAdapter)
        animatorSet.start()
        this.animator = animatorSet
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops animators from updating the view after it leaves the window.
        if (animator != null && animator!!.isStarted) {
            animator!!.cancel()
            animator = null
        }
    }

    private fun doEnd() {
        // The view resets only when the finish reached 100 in STATE_END; a cancelled finish leaves
        // it visible but still returns to STATE_STOP.
        if (state == STATE_END && progress == 100f) {
            visibility = View.GONE
            progress = 0f
            alpha = 1f
        }
        state = STATE_STOP
    }

    fun show() {
        if (state == STATE_STOP) {
            visibility = View.VISIBLE
            progress = 0f
            startAnim(STATE_START)
        }
    }

    fun hide() {
        startAnim(STATE_END)
        // finishAnimate() does not set the state, so it is set here; doEnd() checks for STATE_END.
        state = STATE_END
    }

    @SuppressLint("SwitchIntDef")
    fun setWebProgress(newProgress: Int) {
        when (state) {
            // A value of 96 or more triggers this; 95 does not. It fires once, because the state
            // moves to STATE_TO_95.
            STATE_START -> if (100 * 0.95 < newProgress) {
                startAnim(STATE_TO_95)
            }
            STATE_STOP, STATE_TO_95, STATE_END -> {
            }
            else -> {
            }
        }
    }

    private class ProgressValueAnimator(private val view: CommonBrowserProgressView) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            // The animated value becomes the progress that onDraw() reads.
            view.progress = animation.animatedValue as Float
            view.invalidate()
        }
    }

    private class ProgressAnimatorListener(private val view: CommonBrowserProgressView) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.doEnd()
        }
    }

    companion object {

        /**
         * Defaults used until the first onSizeChanged() overwrites them.
         */
        private var LONG_ANIM_DURATION = 3000
        private var SHORT_ANIM_DURATION = 450

        private const val STATE_STOP = 0
        private const val STATE_START = 1
        private const val STATE_TO_95 = 2
        private const val STATE_END = 3

    }
}
