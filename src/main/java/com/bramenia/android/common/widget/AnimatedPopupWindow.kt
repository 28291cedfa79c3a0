package com.bramenia.android.common.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.PopupWindow

/**
 * PopupWindow that plays an animation when dismissed
 *
 * @param contentView content view
 * @param width width
 * @param height height
 * @param dismissAnim runs the dismiss animation and notifies the given listener when it ends
 */
class AnimatedPopupWindow(
    contentView: View,
    width: Int,
    height: Int,
    private val dismissAnim: (Animator.AnimatorListener) -> Unit
) : PopupWindow(contentView, width, height) {

    /**
     * Set dismiss animation end listener before dismiss, it will be cleared after that
     */
    var dismissListener: Animator.AnimatorListener? = null

    /**
     * The window is only removed once the animation ends, so it stays on screen while dismissAnim
     * plays.
     */
    override fun dismiss() {
        dismissAnim.invoke(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Calls PopupWindow's own dismiss; calling dismiss here would start the animation
                // again and never close.
                super@AnimatedPopupWindow.dismiss()
                dismissListener?.onAnimationEnd(animation)
                // Cleared so a listener set for one dismiss is not fired by the next one.
                dismissListener = null
            }
        })
    }
}
