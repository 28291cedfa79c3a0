/*
 * Lets a BrowserView drive a collapsing ScrollParent and moves the view along as the parent
 * collapses. Touch events are forwarded to the parent as moves and an end, each with the previous
 * and current scroll and touch positions. Scroll changes that happen with no finger down go to the
 * parent as plain child scrolls. Collapse changes come back through a listener that shifts the
 * view's top margin by the parent's delta, clamped to limits read when the helper is built. The
 * init block registers all three listeners, so the helper is live once it is constructed.
 */
package com.bramenia.tutor.module.lessonlist.base.listops

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.bramenia.tutor.infra.widget.scroll.OnCollapseChangedListener
import com.bramenia.tutor.infra.widget.scroll.ScrollChild
import com.bramenia.tutor.infra.widget.scroll.ScrollParent
import com.bramenia.tutor.module.webview.base.browser.BrowserView

class ScrollChildWebViewHelper(
    private val webView: BrowserView,
    private val scrollParent: ScrollParent,
    private val scrollThreshold: Int
): ScrollChild {
    /**
     * Both limits are read once at construction, so later changes to the parent's limits are not
     * seen by adjustTopMargin.
     */
    private val topLimit = scrollParent.getTopLimit()
    private val bottomLimit = scrollParent.getBottomLimit()

    private val scrollCallback = object : BrowserView.OnScrollChangedCallback {

        override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
            // While a finger is down the touch listener already reports movement, so only scrolls
            // with no finger down, such as flings, are sent from here.
            if (!touching) {
                scrollParent.onChildScrolled(this@ScrollChildWebViewHelper, oldTop, top, scrollThreshold)
            }
        }
    }

    private var downY = 0
    /**
     * Set on ACTION_DOWN and cleared only after onChildTouchEnded returns, so scroll callbacks
     * fired during that call are still skipped.
     */
    private var touching = false
    private var lastTouchY = 0
    private var lastScrollY = 0
    private var scrollY = 0

    private val touchListener = object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (event == null) {
                return false
            }
            // Read before the action switch so every branch, including ACTION_MOVE, gets the
            // current finger position and scroll offset.
            lastTouchY = event.rawY.toInt()
            scrollY = webView.scrollY
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touching = true
                    downY = event.rawY.toInt()
                    lastScrollY = webView.scrollY
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    scrollParent.onChildTouchEnded(this@ScrollChildWebViewHelper, scrollThreshold)
                    touching = false
                }
                MotionEvent.ACTION_MOVE -> scrollParent.onChildTouchMoved(this@ScrollChildWebViewHelper, lastScrollY, scrollY, downY, lastTouchY, scrollThreshold)
            }
            // Remember the current values as the previous ones for the next event
            downY = lastTouchY
            lastScrollY = scrollY
            // Returning false leaves the event unconsumed, so the web view still scrolls and
            // handles taps on its own.
            return false
        }
    }

    private val scrollListener = object : OnCollapseChangedListener {
        override fun onCollapseChanged(collapsed: Boolean, collapseProgress: Float, dy: Int) {
            adjustTopMargin(dy)
        }
    }

    init {
        scrollParent.addOnCollapseChangedListener(scrollListener)
        webView.addOnScrollChangedCallback(scrollCallback)
        webView.setOnTouchListener(touchListener)
    }

    fun detach() {
        webView.removeOnScrollChangedCallback(scrollCallback)
        scrollParent.removeOnCollapseChangedListener(scrollListener)
    }

    // Moves the web view with the parent, keeping the margin within the parent's limits in the scroll direction
    private fun adjustTopMargin(dy: Int) {
        val lp = webView.layoutParams as ViewGroup.MarginLayoutParams
        // A positive dy lowers the margin, for example 100 - 30 = 70, which becomes 80 if
        // bottomLimit is 80. A dy of -30 gives 130, which becomes 120 if topLimit is 120. Only the
        // limit in the direction of travel is checked.
        var topMargin = lp.topMargin - dy
        if (dy > 0 && topMargin < bottomLimit) {
            topMargin = bottomLimit
        }
        if (dy < 0 && topMargin > topLimit) {
            topMargin = topLimit
        }
        lp.topMargin = topMargin
        webView.requestLayout()
    }

    override fun onScroll(scrollY: Int) {

    }
}
