/*
 * View extension helpers turn resource ids and dp values into pixels, enlarge a view's touch area
 * through a TouchDelegateGroup on its parent, and build ValueAnimators for translation, alpha and
 * rotation. Each animator runs a plain 0 to 1 float and maps every frame into the caller's start
 * to end range with SpringUtil.mapValueFromRangeToRange, so the interpolator shapes the progress
 * and not the target values. Touch expansion is stored in the group under the view's hashCode,
 * which is the key clearTouchAreaExpansion later removes. AnimatorUtils repeats the same helpers
 * as static calls that take the view first.
 */
package com.vallenix.tutor.live.util

import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.facebook.rebound.SpringUtil
import com.vallenix.tutor.live.ui.TouchDelegateGroup
import com.vallenix.tutor.live.ui.TouchExpandDelegate

fun View.getDimenPx(id: Int): Int
        = context.resources.getDimensionPixelSize(id)

/**
 * The product is truncated toward zero, so 3 dp at density 1.5 gives 4.5 and returns 4.
 */
fun View.dp2px(dp: Int): Int
        = (dp * context.resources.displayMetrics.density).toInt()

fun View.dp2px(dp: Float): Float
        = dp * context.resources.displayMetrics.density

fun View.getDrawable(id: Int): Drawable
        = context.resources.getDrawable(id)

fun View.getColor(id: Int): Int
        = context.resources.getColor(id)

@JvmOverloads
fun View.expandTouchArea(top: Int, bottom: Int = top, left: Int = top, right: Int = top) {
    (parent as? ViewGroup)?.post {
        val rect = Rect()

        // The hit rect is in the parent's coordinates, the same space the parent's touch delegate
        // receives events in.
        getHitRect(rect)

        // Top and left are subtracted while bottom and right are added, so positive values grow
        // the area outward: a rect of (10, 10, 50, 50) with 8 on every side becomes (2, 2, 58,
        // 58).
        rect.top -= top
        rect.bottom += bottom
        rect.left -= left
        rect.right += right

        (parent as? ViewGroup)?.let { group ->
            val touchDelegate = group.touchDelegate
            // An existing group is reused so several children can each keep an enlarged area; any
            // other kind of delegate on the parent is replaced by a new group.
            val touchDelegateGroup = touchDelegate as? TouchDelegateGroup
                    ?: TouchDelegateGroup().apply { group.touchDelegate = this }
            touchDelegateGroup.addDelegate(hashCode(), TouchExpandDelegate(rect, this))
        }
    }
}

/**
 * @param widthRatio 左右两侧各扩展的宽度占视图宽度的比例
 * @param heightRatio 上下两侧各扩展的高度占视图高度的比例
 */
fun View.expandTouchArea(widthRatio: Float, heightRatio: Float) {
    // Posting lets width and height be measured first; with widthRatio 0.5 and a width of 40, left
    // and right each grow by 20 pixels, and the inner call posts once more to the parent.
    post {
        expandTouchArea(
            (height * heightRatio).toInt(),
            (height * heightRatio).toInt(),
            (width * widthRatio).toInt(),
            (width * widthRatio).toInt()
        )
    }
}

fun View.clearTouchAreaExpansion() {
    (parent as? ViewGroup)?.apply {
        val touchDelegate = getTouchDelegate()
        // Only a TouchDelegateGroup is changed; any other delegate on the parent is left as it is.
        if (touchDelegate !is TouchDelegateGroup) return

        touchDelegate.removeDelegate(this@clearTouchAreaExpansion.hashCode())
        // Once the last child is removed, the empty group is taken off the parent.
        if (touchDelegate.hasNoDelegates()) {
            setTouchDelegate(null)
        }
    }
}

fun View.createTranslationXAnimator(
    duration: Long, startValue: Int, endValue: Int, interpolator: Interpolator): ValueAnimator
{
    // The animator only produces progress from 0 to 1; for example a progress of 0.25 with
    // startValue 100 and endValue 300 maps to 150 pixels.
    return ValueAnimator.ofFloat(0F, 1F).apply {
        setDuration(duration)
        setInterpolator(interpolator)
        addUpdateListener {
            setTranslationX(SpringUtil.mapValueFromRangeToRange((it.animatedValue as Float).toDouble(), 0.0, 1.0,
                startValue.toDouble(), endValue.toDouble()).toFloat())
        }
    }
}


/**
 * Works like createTranslationXAnimator but writes translationY.
 */
fun View.createTranslationYAnimator(
    duration: Long, startValue: Int, endValue: Int, interpolator: Interpolator): ValueAnimator
{
    return ValueAnimator.ofFloat(0F, 1F).apply {
        setDuration(duration)
        setInterpolator(interpolator)
        addUpdateListener {
            setTranslationY(SpringUtil.mapValueFromRangeToRange((it.animatedValue as Float).toDouble(), 0.0, 1.0,
                startValue.toDouble(), endValue.toDouble()).toFloat())
        }
    }
}

/**
 * Defaults to a linear interpolator, so alpha changes at an even rate between the two values.
 */
fun View.createAlphaAnimator(
    duration: Long, startValue: Float, endValue: Float, interpolator: Interpolator = LinearInterpolator()): ValueAnimator
{
    return ValueAnimator.ofFloat(0F, 1F).apply {
        setDuration(duration)
        setInterpolator(interpolator)
        addUpdateListener {
            setAlpha(SpringUtil.mapValueFromRangeToRange((it.animatedValue as Float).toDouble(), 0.0, 1.0,
                startValue.toDouble(), endValue.toDouble()).toFloat()
            )
        }
    }
}

/**
 * By default it turns from 0 to 360 degrees and repeats until cancelled, and each repeat starts
 * again from startAngle.
 */
fun View.createRotateAnimator(
    duration: Long,
    interpolator: Interpolator = LinearInterpolator(),
    startAngle: Int = 0,
    endAngle: Int = 360,
    repeat: Int = ValueAnimator.INFINITE
): ValueAnimator {
    return ValueAnimator.ofFloat(0F, 1F).apply {
        setDuration(duration)
        setInterpolator(interpolator)
        setRepeatCount(repeat)
        addUpdateListener {
            rotation = SpringUtil.mapValueFromRangeToRange((it.animatedValue as Float).toDouble(), 0.0, 1.0,
                startAngle.toDouble(), endAngle.toDouble()).toFloat()
        }
    }
}

/**
 * The same helpers as static calls taking the view first, the form that Java callers and the
 * older Kotlin callers use (`AnimatorUtils.createAlphaAnimator(view, ...)`).
 */
object AnimatorUtils {

    @JvmStatic
    fun getDrawable(view: View, id: Int): Drawable = view.getDrawable(id)

    @JvmStatic
    fun getDimen(view: View, id: Int): Int = view.getDimenPx(id)

    @JvmStatic
    fun dpToPx(view: View, dp: Int): Int = view.dp2px(dp)

    @JvmStatic
    fun expandTouchArea(view: View, top: Int, bottom: Int, left: Int, right: Int) =
        view.expandTouchArea(top, bottom, left, right)

    /** Grows the touch area by the same number of pixels on every side. */
    @JvmStatic
    fun setTouchAreaExpansion(view: View, px: Int) = view.expandTouchArea(px)

    @JvmStatic
    fun clearTouchAreaExpansion(view: View) = view.clearTouchAreaExpansion()

    @JvmStatic
    @JvmOverloads
    fun createAlphaAnimator(
        view: View, duration: Long, startValue: Float, endValue: Float,
        interpolator: Interpolator = LinearInterpolator()
    ): ValueAnimator = view.createAlphaAnimator(duration, startValue, endValue, interpolator)

    /** A linear alpha animation from [startValue] to [endValue]. */
    @JvmStatic
    fun alphaAnimator(view: View, duration: Long, startValue: Float, endValue: Float): ValueAnimator =
        view.createAlphaAnimator(duration, startValue, endValue)

    /**
     * The same as createAlphaAnimator, but the interpolator must always be given.
     */
    @JvmStatic
    fun animateAlpha(
        view: View, duration: Long, startValue: Float, endValue: Float, interpolator: Interpolator
    ): ValueAnimator = view.createAlphaAnimator(duration, startValue, endValue, interpolator)

    @JvmStatic
    fun createTranslationXAnimator(
        view: View, duration: Long, startValue: Int, endValue: Int, interpolator: Interpolator
    ): ValueAnimator = view.createTranslationXAnimator(duration, startValue, endValue, interpolator)

    @JvmStatic
    fun createTranslationYAnimator(
        view: View, duration: Long, startValue: Int, endValue: Int, interpolator: Interpolator
    ): ValueAnimator = view.createTranslationYAnimator(duration, startValue, endValue, interpolator)

    @JvmStatic
    fun animateTranslationX(
        view: View, duration: Long, startValue: Int, endValue: Int, interpolator: Interpolator
    ): ValueAnimator = view.createTranslationXAnimator(duration, startValue, endValue, interpolator)

    @JvmStatic
    fun animateTranslationY(
        view: View, duration: Long, startValue: Int, endValue: Int, interpolator: Interpolator
    ): ValueAnimator = view.createTranslationYAnimator(duration, startValue, endValue, interpolator)

    /** A vertical move, from [startValue] to [endValue] pixels of translationY. */
    @JvmStatic
    fun createTranslationAnimator(
        view: View, duration: Long, startValue: Int, endValue: Int, interpolator: Interpolator
    ): ValueAnimator = view.createTranslationYAnimator(duration, startValue, endValue, interpolator)

    /** Slides a panel vertically, from [startValue] to [endValue] pixels of translationY. */
    @JvmStatic
    fun createSlideAnimator(
        view: View, duration: Long, startValue: Int, endValue: Int, interpolator: Interpolator
    ): ValueAnimator = view.createTranslationYAnimator(duration, startValue, endValue, interpolator)

    /** Same as [createSlideAnimator]. */
    @JvmStatic
    fun createAnimator(
        view: View, duration: Long, startValue: Int, endValue: Int, interpolator: Interpolator
    ): ValueAnimator = view.createTranslationYAnimator(duration, startValue, endValue, interpolator)

    /** A full turn every [duration] ms, repeated without end. */
    @JvmStatic
    fun animateRotation(view: View, duration: Long): ValueAnimator = view.createRotateAnimator(duration)

    @JvmStatic
    fun setMarginEnd(view: View, marginEnd: Int) {
        // Views whose layout params carry no margins are left unchanged.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginEnd = marginEnd
        // The params are set back on the view so that the new margin takes effect in the next
        // layout.
        view.layoutParams = params
    }

    /**
     * Scales the view to [pressedScale] while a finger is down on it and back to [normalScale] when
     * it lifts or the touch is cancelled. The touch is not consumed, so clicks still arrive.
     */
    @JvmStatic
    fun addPressScaleEffect(view: View, pressedScale: Float, normalScale: Float) {
        // This replaces any touch listener the view already had.
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                // Scale is set at once with no animation, and sliding the finger off the view does
                // not restore it; only UP or CANCEL do.
                MotionEvent.ACTION_DOWN -> {
                    v.scaleX = pressedScale
                    v.scaleY = pressedScale
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.scaleX = normalScale
                    v.scaleY = normalScale
                }
            }
            false
        }
    }
}
