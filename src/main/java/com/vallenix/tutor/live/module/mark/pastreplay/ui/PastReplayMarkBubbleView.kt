/*
 * Shows a bubble with a marker's name and a play button above an anchor point supplied by the
 * delegate. After each global layout, while it is measured and visible, it moves itself so that
 * its bottom centre sits on the anchor. Taps on the bubble or on the button go to the delegate.
 * Visibility depends on isActivated: any request that does not keep it visible hides it with GONE
 * and calls onHidden. Without a delegate the bubble never moves and its callbacks are dropped.
 */
package com.vallenix.tutor.live.module.mark.pastreplay.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.module.mark.pastreplay.model.PastReplayMarkInfo
import com.vallenix.tutor.live.ui.PlayBar
import com.vallenix.tutor.live.ui.widget.pressable.PressableImageView

class PastReplayMarkBubbleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), PlayBar.VisibilityTarget {

    var pastReplayMarkInfo: PastReplayMarkInfo? = null
        set(value) {
            // Assigning null stores null but leaves the previous text showing.
            field = value

            field?.apply {
                setDescription(this)
            }
        }

    var delegate: PastReplayMarkBubbleDelegate? = null

    init {
        View.inflate(context, LiveResources.Layout2.live_h_past_replay_dialog_mark_bubble, this)

        // 布局完成且可见时，把气泡对齐到锚点
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Skips layouts with zero size and hidden states, because reposition needs the
                // measured width and height.
                if (measuredWidth > 0 && measuredHeight > 0 && visibility == View.VISIBLE) {
                    reposition()
                }
            }

        })

        val clickListener = object : View.OnClickListener {
            override fun onClick(it: View) {
                delegate?.onPlayClicked()
            }
        }

        // One listener serves both the whole bubble and the play button, so either tap reaches
        // onPlayClicked.
        clickListener.apply {
            setOnClickListener(this)
            findViewById<PressableImageView>(LiveResources.IdRes.playButton).setOnClickListener(this)
        }
    }

    private fun setDescription(markInfo: PastReplayMarkInfo) {
        findViewById<TextView>(LiveResources.IdRes.descView).apply {
            text = markInfo.name
        }
    }

    private fun reposition() {
        // 把气泡的尾巴和锚点对齐
        delegate?.getAnchorLocation()?.apply {
            // An anchor array with fewer than two values leaves the bubble where it is.
            if (size < 2) {
                return
            }

            // 气泡居中 - 锚点x                  气泡尾巴 - 锚点y
            val newX = this[0] - measuredWidth / 2
            val newY = this[1] - measuredHeight
            setX(newX.toFloat())
            setY(newY.toFloat())
        }
    }

    override fun setVisibility(visibility: Int) {
        // A VISIBLE request on a view that is not activated falls through and hides it.
        if (visibility == View.VISIBLE && isActivated) {
            super.setVisibility(View.VISIBLE)
        } else {
            super.setVisibility(View.GONE)
            // Called on every hiding request, even when the bubble is already GONE.
            delegate?.onHidden()
        }
    }

    interface PastReplayMarkBubbleDelegate {
        fun getAnchorLocation(): IntArray
        fun onHidden()
        fun onPlayClicked()
    }

}
