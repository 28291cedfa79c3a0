/*
 * Shows wrap-content content beside an anchor: show measures it, places it centred or left-aligned
 * and above or below, keeps only x inside the screen margins, then moves an open popup or opens it
 * and restarts the dismiss timer.
 */
package com.vallenix.tutor.live.bubble

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup that shows contentView (holding bubbleView) next to an anchor view, kept screenMargin
 * away from the screen's edges; with a delay above 0 it dismisses itself that many ms after show.
 */
class BubblePopup(contentView: View, private val bubbleView: BubbleTextView)
    : PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    private var screenMargin = 0
    var delay: Long = 0
    private val dismissRunnable = Runnable { dismiss() }

    fun setScreenMargin(margin: Int) {
        screenMargin = margin
    }

    fun show(anchor: View, offset: BubbleOffset, marginH: Int, marginV: Int) {
        val content = contentView
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val screenWidth = anchor.resources.displayMetrics.widthPixels
        var x = if (offset.horizontal == BubbleOffset.CENTER_HORIZONTAL) {
            location[0] + (anchor.width - content.measuredWidth) / 2
        } else {
            location[0]
        } + marginH
        // The upper bound is applied first, so when the screen is narrower than the content plus
        // both margins the left margin wins; e.g. screen 1080, margin 20, content 300, centred on
        // an anchor at 900 of width 100: x is 900 + (100 - 300) / 2 = 800, capped to 1080 - 20 -
        // 300 = 760.
        x = x.coerceAtMost(screenWidth - screenMargin - content.measuredWidth).coerceAtLeast(screenMargin)
        val y = if (offset.vertical == BubbleOffset.ABOVE) {
            location[1] - content.measuredHeight - marginV
        } else {
            location[1] + anchor.height + marginV
        }
        if (isShowing) {
            update(x, y, -1, -1)
        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
        }
        // Clearing first makes each show restart the countdown instead of stacking timers.
        bubbleView.removeCallbacks(dismissRunnable)
        if (delay > 0) {
            bubbleView.postDelayed(dismissRunnable, delay)
        }
    }

    override fun dismiss() {
        bubbleView.removeCallbacks(dismissRunnable)
        super.dismiss()
    }
}
