/*
 * Builds a full-size container that holds a dim background view and the inflated content, and
 * gives it to AnimatedPopupWindow together with a lambda that slides the content down by its
 * height, reporting to the listener it receives. On show, the content is hidden until a layout
 * pass gives its height, then it animates up from below. A single onDismiss callback, replaced by
 * each setOnDismissListener call, runs from the popup's own dismiss listener.
 */
package com.bramenia.android.common.util

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.bramenia.android.common.R
import com.bramenia.android.common.widget.AnimatedPopupWindow

/**
 * A popup whose content slides up from the bottom of the screen over a dimmed background. A tap on
 * the background (id tutor_background, a sibling of the content) closes it, unless that view is
 * disabled; closing slides the content down first.
 *
 * @param layoutRes the content, inflated into the popup's container and laid at its bottom
 * @param fullScreen whether the dimmed background may also cover the status bar
 */
class BottomPopupWindow @JvmOverloads constructor(
    context: Context,
    @LayoutRes layoutRes: Int,
    fullScreen: Boolean = true
) {
    private val container = FrameLayout(context)

    /** The inflated content; its layout params belong to the popup's container. */
    val popupView: View

    private val popup: AnimatedPopupWindow

    private var onDismiss: (() -> Unit)? = null

    init {
        val background = View(context)
        // A disabled View does not deliver clicks, so disabling this view stops taps outside the
        // content from closing the popup.
        background.id = R.id.tutor_background
        background.setBackgroundColor(DIM_COLOR)
        background.setOnClickListener { dismiss() }
        // Added before the content, so it draws beneath it and fills the whole container.
        container.addView(background, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        // Inflating with the container as parent but attachToRoot false gives the root
        // FrameLayout.LayoutParams built from its layout attributes, which the next line adjusts.
        popupView = LayoutInflater.from(context).inflate(layoutRes, container, false)
        (popupView.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.BOTTOM
        container.addView(popupView)

        // The lambda reads popupView.height when it runs, so the slide-down distance is the
        // content's current laid-out height.
        popup = AnimatedPopupWindow(container, MATCH_PARENT, MATCH_PARENT) { listener ->
            popupView.animate()
                .translationY(popupView.height.toFloat())
                .setDuration(ANIMATION_DURATION)
                .setListener(listener)
                .start()
        }
        // Focusable, so the popup takes key input, such as back, away from the window beneath it.
        popup.isFocusable = true
        // With clipping off, the popup may extend past the screen's decor bounds, which lets the
        // dim cover the status bar when fullScreen is true.
        popup.isClippingEnabled = !fullScreen
        // A transparent window background leaves all the dimming to the background view.
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // onDismiss is read at dismiss time, so a listener set after construction still runs.
        popup.setOnDismissListener { onDismiss?.invoke() }
    }

    /** The same view as [popupView]. */
    val contentView: View
        get() = popupView

    val isShowing: Boolean
        get() = popup.isShowing

    /** Runs after the popup has closed, whichever way it was closed. */
    fun setOnDismissListener(listener: () -> Unit) {
        onDismiss = listener
    }

    /** Shows the popup over the window of [anchor], the content sliding up from the bottom. */
    fun showPopupWindowFromBottom(anchor: View) {
        // Kept invisible until layout gives the content a height, so it never shows in place for a
        // frame before being moved down.
        popupView.visibility = View.INVISIBLE
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        // Posted so it runs after the layout pass that gives popupView its height; the content is
        // shifted down by that height and animated back to 0.
        popupView.post {
            popupView.translationY = popupView.height.toFloat()
            popupView.visibility = View.VISIBLE
            // setListener(null) clears any listener left on this view's animator by an earlier
            // slide-down.
            popupView.animate().translationY(0f).setDuration(ANIMATION_DURATION).setListener(null).start()
        }
    }

    fun dismiss() {
        popup.dismiss()
    }

    /** Closes the popup; [listener] hears the end of the slide-down animation. */
    fun dismiss(listener: Animator.AnimatorListener) {
        // The listener is stored on the popup before dismiss is called, so it is in place when the
        // closing slide starts.
        popup.dismissListener = listener
        popup.dismiss()
    }

    private companion object {
        const val ANIMATION_DURATION = 200L
        /**
         * Black at alpha 0x99, about 60% opaque; toInt keeps the bits of the unsigned literal as a
         * negative Int.
         */
        const val DIM_COLOR = 0x99000000.toInt()
    }
}
