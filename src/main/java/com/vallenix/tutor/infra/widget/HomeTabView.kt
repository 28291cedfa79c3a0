/*
 * A tab view with an icon, a name and a red dot, whose selected look setActive switches with or
 * without animation. The constructor reads the icon resources from XML attributes. The two
 * animators are built lazily, and only their listeners change the icon and the name's selected
 * state. setActive therefore ends any running animator, so its final state lands before the next
 * switch starts.
 */
package com.vallenix.tutor.infra.widget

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
import com.vallenix.tutor.R
import kotlinx.android.synthetic.main.tutor_view_home_tab.view.*

class HomeTabView : android.widget.FrameLayout {

    private var active = false
    private var activeIconRes = 0
    private var inactiveIconRes = 0

    // The icon shrinks to half size at 40 % of 200 ms and grows back; the active icon is swapped
    // in at that smallest point.
    private val activeAnimator: ValueAnimator by lazy {
        val keyframe0 = Keyframe.ofFloat(0f, 1.0f)
        val keyframe1 = Keyframe.ofFloat(0.4f, 0.5f)
        val keyframe2 = Keyframe.ofFloat(1f, 1.0f)

        val holerX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, keyframe0, keyframe1, keyframe2)
        val holerY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, keyframe0, keyframe1, keyframe2)

        val animator = ObjectAnimator.ofPropertyValuesHolder(tabIconView, holerX, holerY)
            .setDuration(200)
        // Makes the mid-animation swap happen once per run; it is reset in onAnimationEnd so the
        // next run swaps again.
        var done = false
        animator.addUpdateListener {
            if (done) return@addUpdateListener
            if (it.animatedFraction >= 0.4f) {
                tabIconView.setImageResource(activeIconRes)
                tabNameView.isSelected = true
                done = true
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            // Also applies the active look when end() cuts the animation short before 40 %.
            override fun onAnimationEnd(animation: Animator) {
                tabIconView.setImageResource(activeIconRes)
                tabNameView.isSelected = true
                done = false
            }
        })
        animator
    }

    private val inactiveAnimator: ValueAnimator by lazy {
        // Animates no view; it only delays the switch to the inactive look by 80 ms, until its end
        // listener runs.
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(80)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                tabIconView.setImageResource(inactiveIconRes)
                tabNameView.isSelected = false
            }
        })
        animator
    }
    
    fun getActive(): Boolean = active

    fun setRedPoint(show: Boolean) {
        tabRedPoint.visibility = when(show) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    fun setTabName(tabName: String) {
        tabNameView.text = tabName
    }

    fun setActive(active: Boolean, animate: Boolean) {
        // Ending the running animators first runs their end listeners, so a half-finished switch
        // completes before the new one starts.
        if (this.active == active) return
        if (activeAnimator.isRunning) {
            activeAnimator.end()
        }
        if (inactiveAnimator.isRunning) {
            inactiveAnimator.end()
        }
        this.active = active
        // Without animation the look is set directly, overriding whatever the just-ended animator
        // applied.
        if (!animate) {
            tabNameView.isSelected = active
            tabIconView.setImageResource(if (active) activeIconRes else inactiveIconRes)
            return
        }
        if (active) {
            activeAnimator.start()
        } else {
            inactiveAnimator.start()
        }
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        FrameLayout.inflate(context, R.layout.tutor_view_home_tab, this)
        // Without attrs, both icon ids stay 0.
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.tutor_HomeTabView).apply {
                try {
                    activeIconRes = getResourceId(R.styleable.tutor_HomeTabView_tutor_htActiveIcon, 0)
                    inactiveIconRes = getResourceId(R.styleable.tutor_HomeTabView_tutor_htInactiveIcon, 0)

                    // The tab starts in its inactive look.
                    tabIconView.setImageResource(inactiveIconRes)
                    tabNameView.text = getText(R.styleable.tutor_HomeTabView_tutor_htText)
                } finally {
                    // Recycled in finally, so the TypedArray is returned even if reading throws.
                    recycle()
                }
            }
        }
    }
}
