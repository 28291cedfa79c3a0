/*
 * A home tab widget built from an inflated layout holding an icon, a name label and a red dot. The
 * active and inactive icon resources and the name are read once from XML attributes in init.
 * setActive is the only way to change state. It either swaps the icon and label selection at once,
 * or starts one of two lazily built animators whose listeners make the swap. The active animator
 * shrinks and regrows the icon and swaps at the midpoint, while the inactive one only waits before
 * swapping.
 */
package com.bramenia.tutor.activity.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bramenia.tutor.ResourceIds
import com.zensazo.tutor.R
import kotlinx.android.synthetic.main.tutor_view_home_tab.view.*

class HomeTabView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Readable from outside but written only by setActive, which uses it to ignore repeated calls
    // with the same value.
    var active = false
        private set

    // Both stay 0 when the view is created without XML attributes.
    private var activeIconRes = 0
    private var inactiveIconRes = 0

    init {
        inflate(context, R.layout.tutor_view_home_tab, this)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, ResourceIds.styleable.tutor_HomeTabView)
            try {
                // Styleable indices 0, 1 and 2 supply the active icon, the inactive icon and the
                // tab name, and the icon starts in its inactive form.
                activeIconRes = a.getResourceId(0,0)
                inactiveIconRes = a.getResourceId(1,0)
                tabIconView.setImageResource(inactiveIconRes)
                tabNameView.text = a.getText(2)
            } finally {
                a.recycle()
            }
        }
    }

    private val activeAnimator: ValueAnimator by lazy {
        val startFrame = Keyframe.ofFloat(0F, 1F)
        // The keyframes scale the icon 1 → 0.5 → 1, with the minimum at 40% of the 200 ms run,
        // which is 80 ms in.
        val shrinkFrame = Keyframe.ofFloat(0.4F, 0.5F)
        val endFrame = Keyframe.ofFloat(1F, 1F)
        val scaleXValuesHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X, startFrame, shrinkFrame, endFrame)
        val scaleYValuesHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, startFrame, shrinkFrame, endFrame)
        ObjectAnimator.ofPropertyValuesHolder(tabIconView, scaleXValuesHolder, scaleYValuesHolder).setDuration(200L).apply {
            // 缩放到最小时切换为选中图标，只切换一次
            var iconSwapped = false
            // Swaps to the active icon the first time the fraction reaches 0.4, so the change
            // happens at the smallest scale, and the flag stops the resource from being set again
            // on later frames.
            addUpdateListener {
                if (!iconSwapped) {
                    if (it.animatedFraction >= 0.4F) {
                        tabIconView.setImageResource(activeIconRes)
                        tabNameView.isSelected = true
                        iconSwapped = true
                    }
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Applies the final state again when the animator ends and clears the flag, so
                    // the next start swaps again.
                    tabIconView.setImageResource(activeIconRes)
                    tabNameView.isSelected = true
                    iconSwapped = false
                }
            })
        }
    }

    private val inactiveAnimator: ValueAnimator by lazy {
        // Animates no property, so its 80 ms run only delays the switch back to the inactive icon
        // and unselected label until it ends.
        ValueAnimator.ofFloat(0F, 1F).apply {
            duration = 80L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    tabIconView.setImageResource(inactiveIconRes)
                    tabNameView.isSelected = false
                }
            })
        }
    }

    fun setRedPoint(show: Boolean) {
        tabRedPoint.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setTabName(tabName: String) {
        tabNameView.text = tabName
    }

    fun setActive(active: Boolean, animate: Boolean) {
        if (this.active == active) {
            return
        }
        // Ending a running animator fires its end listener, so the previous transition's final
        // icon and label are in place before the new state starts.
        if (activeAnimator.isRunning) {
            activeAnimator.end()
        }
        if (inactiveAnimator.isRunning) {
            inactiveAnimator.end()
        }
        this.active = active
        // Without animation, both views switch immediately and no animator is created.
        if (!animate) {
            tabNameView.isSelected = active
            tabIconView.setImageResource(
                    if (active) activeIconRes else inactiveIconRes
            )
            return
        }
        if (active) {
            activeAnimator.start()
        } else {
            inactiveAnimator.start()
        }
    }
}
