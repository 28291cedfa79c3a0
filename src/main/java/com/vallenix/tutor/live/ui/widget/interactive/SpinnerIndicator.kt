/*
 * Draws a ring of rounded dots around the centre of a host view, their alpha cycling with a
 * repeating one-second animation. Setting running to true starts a ValueAnimator whose progress
 * updates invalidate the host. The host's draw pass is expected to call draw, which paints only
 * while running. The host is held weakly, and every step returns early once it has been collected.
 */
package com.vallenix.tutor.live.ui.widget.interactive

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.LinearInterpolator
import com.vallenix.tutor.live.util.dp2px
import java.lang.ref.WeakReference

class SpinnerIndicator(view: View) {

    /**
     * A weak reference keeps the indicator from holding the view in memory.
     */
    private val hostView = WeakReference(view)

    var minSize = view.dp2px(12.0f)
    var spacing = view.dp2px(3.0f)

    private var style = LoadingIndicatorStyle.Light

    var color = Color.WHITE
    var dotCount = 12
    var strokeWidth = view.dp2px(1.2f)

    private var bounds = RectF()
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Assigning running starts or stops the animator, even when the value does not change.
     */
    internal var running = false
        set(value) {
            field = value
            if (value) {
                startAnimation()
            } else {
                stopAnimation()
            }
        }

    private var animator: ValueAnimator? = null

    /**
     * Each progress change redraws the host so the dots move.
     */
    private var progress = 0.0f
        set(value) {
            field = value
            hostView.get()?.invalidate()
        }

    private fun startAnimation() {
        val view = hostView.get() ?: return
        // Any earlier animator is cancelled so only one drives progress.
        animator?.let {
            it.cancel()
        }
        ValueAnimator.ofFloat(0.0f, 1.0f).run {
            addUpdateListener {
                // Progress goes from 0 to 1 linearly each second and then restarts.
                progress = it.animatedValue as? Float ?: 0.0f
            }
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = 1000
            start()
            animator = this
        }
    }

    private fun stopAnimation() {
        animator?.let {
            it.cancel()
            animator = null
        }
        // Invalidating after the stop lets draw, which returns early while not running, clear the
        // dots.
        hostView.get()?.invalidate()
    }

    internal fun draw(canvas: Canvas?) {
        canvas ?: return
        if (!running) {
            return
        }
        val view = hostView.get() ?: return
        val width = view.width
        val height = view.height
        // Views smaller than minSize on either side get no spinner.
        if (width < minSize || height < minSize) {
            return
        }
        val widthCenter = width / 2
        val heightCenter = height / 2
        // Each dot is a bar along x, spacing long and strokeWidth thick, ending at minSize / 2.
        // With defaults of 12 dp, 3 dp and 1.2 dp it spans 3.6 dp to 6.6 dp.
        bounds.set(
                minSize / 2 - spacing + strokeWidth / 2,
                0f,
                minSize / 2 + strokeWidth / 2,
                strokeWidth
        )
        val saveCount = canvas.save()
        // The translation puts the rotation pivot (strokeWidth / 2, strokeWidth / 2) at the view's
        // centre.
        canvas.translate(widthCenter - strokeWidth / 2, heightCenter - strokeWidth / 2)
        for (i in 0 until dotCount) {
            val nestedCount = canvas.save()
            // With 12 dots each is turned 30 degrees further than the previous one.
            canvas.rotate(360.0f / dotCount * i, strokeWidth / 2, strokeWidth / 2)
            paint.color = color
            // Each dot's alpha depends on its index, shifted by the animation progress.
            paint.alpha =
                    (255 * (1 - progress) + 255 * i / dotCount).toInt() % 255
            canvas.drawRoundRect(bounds, strokeWidth / 2, strokeWidth / 2, paint)
            canvas.restoreToCount(nestedCount)
        }
        canvas.restoreToCount(saveCount)
    }

}
