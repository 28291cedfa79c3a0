/*
 * Positions a bubble above an anchor point that its delegate supplies, and shows the assigned
 * mark's name. Showing depends on the activated state, and the bubble reports hiding and taps on
 * itself or its play button to that delegate.
 */
package com.vallenix.tutor.live.highschool.module.mark.pastreplay.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView

import com.vallenix.tutor.live.LiveResourceIds
import com.vallenix.tutor.live.highschool.module.mark.pastreplay.model.HPastReplayMarkInfo
import com.vallenix.tutor.live.ui.BubbleViews
import com.vallenix.tutor.live.ui.widget.pressable.PressableImageView

class HPastReplayMarkBubbleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), BubbleViews.Bubble {
    /**
     * VISIBLE shows the bubble only while it is activated. Any other request, or VISIBLE while not
     * activated, becomes GONE and calls onBubbleHidden, even if the bubble is already hidden.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE && isActivated) {
            super.setVisibility(View.VISIBLE)
        } else {
            super.setVisibility(View.GONE)
            delegate?.onBubbleHidden()
        }
    }

    init {
        View.inflate(context, LiveResourceIds.layout.live_h_past_replay_dialog_mark_bubble, this)

        this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Waits until the bubble is measured and shown, since the offsets below need its
                // real size.
                if (measuredWidth <= 0 || measuredHeight <= 0 || visibility != View.VISIBLE) {
                    return
                }

                updateBubblePosition(this@HPastReplayMarkBubbleView)
            }
        })

        val clicked: View.OnClickListener = View.OnClickListener { delegate?.onBubbleClicked() }
        setOnClickListener (clicked)
        findViewById<PressableImageView>(LiveResourceIds.id.playButton)
            .setOnClickListener(clicked)
    }

    companion object {

        fun updateBubblePosition(view: HPastReplayMarkBubbleView) {
            // Takes x and y from the first two anchor ints. With no delegate the bubble stays
            // where it is.
            val (mCenterX, mCenterY) = view.delegate?.getAnchorLocation() ?: return

            // The bottom edge sits on the anchor and the bubble is centred horizontally: anchor
            // (300, 500) with a 120×60 bubble gives x=240, y=440.
            val x = mCenterX - view.measuredWidth / 2
            val y = mCenterY - view.measuredHeight
            view.setX(x.toFloat())
            view.setY(y.toFloat())
        }
    }

    var pastReplayMarkInfo: HPastReplayMarkInfo? = null
        set(value) {
            // Null is stored but leaves the previous name shown.
            field = value
            field?.let {
                findViewById<TextView>(LiveResourceIds.id.descView).text = it.name
            }
        }

    var delegate: PastReplayMarkBubbleDelegate? = null


    interface PastReplayMarkBubbleDelegate {

        fun getAnchorLocation(): IntArray

        fun onBubbleHidden()

        fun onBubbleClicked()
    }
}
