/*
 * Shows a count of up to five digits, with each digit in its own FrameLayout slot that normally
 * holds one TextView. Without animation, setCount stores the count and updateDigits rebinds every
 * slot. With animation, animateDigits adds a second TextView to each slot whose digit changes, and
 * a ValueAnimator slides the old digit out and the new one in through applyFlipProgress. When the
 * animator ends or is cancelled, updateDigits trims each slot back to one child. The praised field
 * sets both the text colour and whether digits roll up or down.
 */
package com.bramenia.tutor.module.moment.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bramenia.android.common.helper2.inflate2
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.tutor.infra.widget.animation.BezierInterpolator
import com.bramenia.tutor.module.moment.R

internal class PraiseCountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy so the lookups run after init has inflated the layout; the five slots match the five
     * characters from toDigits.
     */
    private val numberViews: List<FrameLayout> by lazy {
        listOf(
            findViewById<FrameLayout>(R.id.number1),
            findViewById<FrameLayout>(R.id.number2),
            findViewById<FrameLayout>(R.id.number3),
            findViewById<FrameLayout>(R.id.number4),
            findViewById<FrameLayout>(R.id.number5)
        )
    }

    private var count: Int = 0
    private var praised: Boolean = false
    /**
     * Set by the animator's listeners so a new animateDigits call can cancel an animation still
     * running.
     */
    private var animating: Boolean = false
    private var animator: Animator? = null

    init {
        inflate(context, R.layout.tutor_view_praise_count, this)
    }

    fun setCount(count: Int, praised: Boolean, animate: Boolean) {
        this.praised = praised
        if (!animate) {
            this.count = count
            updateDigits()
        } else {
            // The stored count is passed as the old value before it is overwritten; the end
            // listener's updateDigits then reads the new count.
            animateDigits(this.count, count)
            this.count = count
        }
    }

    private fun updateDigits() {
        val digits = count.toDigits()
        var i = 0
        numberViews.forEach {
            // The first bind creates each slot's TextView; later binds reuse it.
            if (it.childCount == 0) {
                it.addView(createNumberView(digits[i]))
            } else {
                // Removing index 0 repeatedly keeps the newest child, which is the incoming digit,
                // then clears the offset and fade left by the flip.
                while (it.childCount > 1) {
                    it.removeViewAt(0)
                }
                val tv = it.getChildAt(0) as TextView
                tv.bindDigit(digits[i])
                tv.translationY = 0f
                tv.alpha = 1f
            }
            i++
        }
    }

    private fun TextView.bindDigit(c: Char?) {
        if (c != null && c.isDigit()) {
            text = c.toString()
            visibility = View.VISIBLE
            setTextColor(getCurrentNumberColor())
        } else {
            text = "0"
            visibility = View.INVISIBLE
        }
    }

    private fun createNumberView(c: Char?): TextView {
        return (this.inflate2(R.layout.tutor_view_praise_count_number, false) as TextView).apply {
            bindDigit(c)
        }
    }

    private fun Int.toDigits(): CharArray {
        var praiseCount = this
        // Clamped so the string never exceeds the five slots.
        if (praiseCount > 99999) {
            praiseCount = 99999
        }
        // 转为 5 位
        val digits = CharArray(5)
        // A count of zero leaves every slot as filler, so no digit is shown.
        if (praiseCount == 0) {
            return digits
        }
        // TODO: Integer.toString 还是 String.valueOf？
        praiseCount.toString().forEachIndexed { index, c -> digits[index] = c }
        return digits
    }

    private fun animateDigits(oldCount: Int, newCount: Int) {
        // Cancelling runs the cancel listener's updateDigits, so each slot is back to one child
        // before new views are added.
        if (animating) {
            animator?.cancel()
        }

        // 转为 5 位
        val oldDigits = oldCount.toDigits()
        val newDigits = newCount.toDigits()
        // Position-wise comparison: 9 to 10 compares '9','\0' with '1','0', so slots 0 and 1 both
        // flip.
        val changedIndies = oldDigits.indices.filter { oldDigits[it] != newDigits[it] }

        // 需要更改的位，添加新数字的视图
        changedIndies.forEach {
            numberViews[it].addView(createNumberView(newDigits[it]).apply {
                // The new digit starts one offset below when praised, or above otherwise, on the
                // side it enters from.
                translationY = if (praised) praiseOffset else -praiseOffset
            })
        }

        // 过渡动画
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // The delay is in milliseconds; the new views stay at their start offset until it
            // elapses.
            startDelay = 200
            duration = 300
            interpolator = BezierInterpolator(0.42, 0.0, 0.58, 1.0)
            addUpdateListener {
                val fraction = it.animatedValue as Float
                changedIndies.forEach {
                    applyFlipProgress(numberViews[it], fraction, praised)
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator?) {
                    updateDigits()
                    animating = false
                }

                override fun onAnimationEnd(animation: Animator?) {
                    updateDigits()
                    animating = false
                }

                override fun onAnimationStart(animation: Animator?) {
                    animating = true
                }
            })
            start()
        }
    }

    private fun getCurrentNumberColor(): Int {
        return ResourceUtils.getColor(
            if (praised) R.color.tutor_color_std_Orange_01 else R.color.tutor_color_std_Gray_05
        )
    }

    /**
     * Child 0 leaves and child 1 arrives. With up true, child 0 moves from 0 to -offset and fades
     * out, while child 1 moves from +offset to 0 and fades in.
     */
    private fun applyFlipProgress(container: FrameLayout, progress: Float, up: Boolean) {
        // 只有中间过程才需要处理
        if (container.childCount != 2) return

        container.getChildAt(0).apply {
            translationY = praiseOffset * progress * if (up) -1 else 1
            alpha = 1 - progress
        }
        container.getChildAt(1).apply {
            translationY = (1 - progress) * praiseOffset * if (up) 1 else -1
            alpha = progress
        }
    }

    companion object {
        /**
         * The 15dp offset, converted to pixels once and shared by all instances.
         */
        private val praiseOffset = ScreenUtils.dpToPx(15f).toFloat()
    }
}
