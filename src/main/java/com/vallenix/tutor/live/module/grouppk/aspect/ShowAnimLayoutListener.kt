/*
 * Waits until the target view has been laid out before running a group PK round's show animation.
 * It then sets the slide offset, reveals the round view and starts the animator built by the
 * callback.
 */
package com.vallenix.tutor.live.module.grouppk.aspect

import android.animation.Animator
import android.view.View
import android.view.ViewTreeObserver

class ShowAnimLayoutListener(
        private val targetView: View,
        private val roundView: GroupPkRoundView,
        private val callback: () -> Animator
) : ViewTreeObserver.OnGlobalLayoutListener {
    // scaleValue is protected in ScaledBaseView
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun onGlobalLayout() {
        if (targetView.width > 0 || targetView.height > 0) {
            // Unregistering first keeps later layout passes from starting the animation again.
            targetView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val height = targetView.height
            // The slide offset follows the measured height of the target view.
            roundView.slideOffset = roundView.scaleValue(height)
            roundView.bgView.visibility = View.VISIBLE
            roundView.displayArea.visibility = View.VISIBLE
            roundView.logger.warn("showAnim/start")
            val animator = callback()
            animator.start()
        }
    }

}
