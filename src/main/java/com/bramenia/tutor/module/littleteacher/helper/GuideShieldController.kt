/*
 * Abstract base for a guide overlay built around a GuideShieldView, acting as a main-thread
 * coroutine scope backed by its own Job. Overlays can be chained through nextOverlay. A
 * conditional dismissal is offered to the chained overlay first, and the shield view is removed
 * only if that overlay declines. A hard dismiss cancels this scope's coroutines, forwards to the
 * chained overlay and stops media playback. Subclasses use the protected animation helpers to move
 * and fade views.
 */
package com.bramenia.tutor.module.littleteacher.helper

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.animation.PathInterpolatorCompat
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.module.littleteacher.view.GuideShieldView
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

abstract class GuideShieldController(val guideShieldView: GuideShieldView) : Dismissable, CoroutineScope {
    companion object {
    }

    /**
     * Never recreated, so after dismiss() cancels it, coroutines launched in this scope are
     * cancelled immediately.
     */
    private var job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    var nextOverlay: Dismissable? = null

    // Removes the shield view unless the next overlay handled the dismissal; always reports handled
    override fun dismissIfPossible(): Boolean {
        // A missing next overlay counts as not handled.
        val isHandled = nextOverlay?.dismissIfPossible() ?: false
        // If the parent is null or not a ViewGroup, nothing is removed, yet true is still
        // returned.
        return isHandled ||  guideShieldView.parent.let {if (it is ViewGroup) {it.removeView(guideShieldView)}; true}
    }

    override fun dismiss() {
        job.cancel()
        nextOverlay?.dismiss()
        ServiceLocator.getMediaService().stop()
    }

    protected fun doTranslationYAnimation(view: View, y: Float, duration: Long = 1000) {
        // The cubic Bezier control points (0.34, 0) and (0.66, 1) give an ease-in-out curve.
        val interpolator = PathInterpolatorCompat.create(0.34f, 0f, 0.66f, 1.0f)
        // With a single value, the animation starts from the view's current translationY.
        val animator = ObjectAnimator.ofFloat(view, ConstraintLayout.TRANSLATION_Y, y)
        animator.interpolator = interpolator
        animator.duration = duration
        animator.start()
    }

    protected fun doAlphaAnimation(view: View, begin: Float = 1.0f, end: Float = 0f, duration: Long = 400) {
        // The defaults fade from fully opaque to transparent over 400 ms, and the view stays
        // attached afterwards.
        val animator = ObjectAnimator.ofFloat(view, ConstraintLayout.ALPHA, begin, end)
        animator.interpolator = LinearInterpolator()
        animator.duration = duration
        animator.start()
    }
}
