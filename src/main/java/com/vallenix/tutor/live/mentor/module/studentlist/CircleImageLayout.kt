/*
 * Student-list avatar tile made of a round avatar loaded with Glide, a border whose alpha the
 * caller drives, a keynote mask and a reusable name bubble. A tap on the avatar runs the caller's
 * listener and then shows the bubble anchored to the avatar. The highlighted flag is written only
 * by setKeynoteMask. While it is true, taps are ignored and the border alpha is forced to 0. The
 * bubble popup is built once in init and reused for every tap.
 */
package com.vallenix.tutor.live.mentor.module.studentlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.bubble.BubbleOffset
import com.vallenix.tutor.live.bubble.BubblePopup
import com.vallenix.tutor.live.bubble.BubbleTextView
import com.vallenix.tutor.live.network.api.StudentApi
import com.vallenix.tutor.live.ui.CircleImageView
import com.vallenix.tutor.live.util.AnimatorUtils

class CircleImageLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * 2000 ms, used as the bubble popup's delay.
         */
        private val BUBBLE_DELAY = 2 * 1000.toLong()
    }

    private val avatarView: CircleImageView
    private val avatarBorder: View
    private val keynoteMask: View
    private val bubbleText: BubbleTextView
    private val bubblePopup: BubblePopup
    private val bubbleOffset = BubbleOffset(0, 1)
    private  var highlighted = false

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.live_view_circle_image, this)
        avatarView = view.findViewById(R.id.live_view_circle_img)
        avatarBorder = view.findViewById(R.id.live_view_circle_img_border)
        keynoteMask = view.findViewById(R.id.live_show_in_keynote_mask)
        // The border starts invisible, and only setBorderAlpha makes it visible.
        avatarBorder.alpha = 0f

        // Inflated without a parent because it is shown in the popup, not inside this layout.
        val bubbleView = LayoutInflater.from(context).inflate(R.layout.live_view_simple_bubble_text, null)
        bubbleText = bubbleView.findViewById(R.id.live_popup_bubble_view)
        bubblePopup = BubblePopup(bubbleView, bubbleText)
        bubblePopup.setScreenMargin(AnimatorUtils.getDimen(this, R.dimen.live_mentor_qa_bubble_tip_screen_margin))
        bubblePopup.isOutsideTouchable = false
        bubblePopup.isFocusable = false
        bubblePopup.delay = BUBBLE_DELAY
    }

    private fun showBubble(target: View, text: String) {
        bubbleText.text = text
        bubblePopup.show(target, bubbleOffset, 0,
                AnimatorUtils.getDimen(this, R.dimen.live_mentor_qa_bubble_tip_margin))
    }

    /**
     * Read straight from the popup on every access.
     */
    val isBubbleShowing: Boolean get() = bubblePopup.isShowing

    fun dismissBubble() {
        bubblePopup.dismiss()
    }

    /**
     * Exposes the bubble's text view rather than the inflated bubble root.
     */
    val bubbleView: View get() = bubbleText

    /**
     * Replaces any earlier click listener on the avatar; name is the text the bubble will show.
     */
    fun setOnClickListener(name: String, listener: () -> Unit) {
        avatarView.setOnClickListener {
            // Clicks are ignored while the keynote mask is shown
            if (highlighted) {
                return@setOnClickListener
            }
            listener()
            // it is the avatar view, so the bubble is anchored to the avatar rather than to this
            // whole layout.
            showBubble(it, name)
        }
    }

    fun loadAvatar(resourceId: String) {
        Glide.with(context)
                .load(StudentApi.getImageUrl(resourceId))
                .placeholder(R.drawable.live_encourage_default_teacher_avatar)
                .into(avatarView)
    }

    fun setBorderAlpha(alpha: Float) {
        // Enabling the mask later does not clear an alpha that is already set; only calls made
        // after that see the 0 override.
        avatarBorder.alpha = if (highlighted) 0f else alpha
    }

    fun setKeynoteMask(enabled: Boolean) {
        highlighted = enabled
        keynoteMask.visibility = if (enabled) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Assumes layoutParams is already non-null; skipping an unchanged width avoids the relayout
     * that setLayoutParams triggers.
     */
    fun setWidth(width: Int) {
        val layoutParams = layoutParams
        if (layoutParams.width == width) {
            return
        }
        layoutParams.width = width
        setLayoutParams(layoutParams)
    }
}
