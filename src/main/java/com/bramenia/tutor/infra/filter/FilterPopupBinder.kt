/*
 * Keeps a FiltersView aligned with a scrolling container. Each list scroll, each pull-to-refresh
 * progress update and each global layout of the container calls updatePosition, which moves the
 * filter bar to the container's window position but never above barHeight. Two flags shared by the
 * local closures, popup showing and reached top, decide whether the bar is raised with
 * bringToFront or handed to sendToBack. Touches on the container are forwarded to the filter view.
 */
package com.bramenia.tutor.infra.filter

import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.tutor.infra.widget.list.view.RefreshLayout

object FilterPopupBinder {

    /**
     * Read once, when this object is first used, and reused by every attach call.
     */
    private val barHeight = ResourceUtils.getDimensionPixelSize2(R.dimen.tutor_bar_height)

    fun attach(
            filtersView: FiltersView?,
            container: View?,
            listView: RecyclerView?,
            listRefreshLayout: RefreshLayout?,
            sendToBack: (View) -> Unit
    ) {
        // Each attach call gets its own pair of flags, captured by the popup listener, the scroll
        // and pull callbacks and the layout callback.
        var translationReachTop = false
        var isPopupShowing = false

        fun bringToFrontOrSendToBack() {
            // The bar stays on top while its popup is open or while it is pinned under the bar,
            // and otherwise goes behind through the caller's sendToBack.
            if (isPopupShowing || translationReachTop) {
                filtersView?.bringToFront()
            } else {
                filtersView?.let { sendToBack(it) }
            }
        }

        fun updatePosition() {
            val locations = intArrayOf(0, 0)
            container?.getLocationInWindow(locations)
            // Example: container at window y 300 with a 60 px status bar gives 240; at window y
            // 120 it gives 60, which the next line raises to barHeight.
            var translationY = locations[1] - ScreenUtils.getStatusBarHeight().toFloat()
            translationY = translationY.coerceAtLeast(barHeight.toFloat())
            filtersView?.translationY = translationY
            // After the clamp this holds only when the container has scrolled up to or past the
            // bar, so the filter bar is then pinned.
            translationReachTop = translationY <= barHeight
            bringToFrontOrSendToBack()
        }

        filtersView?.popupListener = object : FiltersView.PopupListener {
            override fun onPopupShow() {
                isPopupShowing = true
                bringToFrontOrSendToBack()
            }

            override fun onPopupDismiss() {
                isPopupShowing = false
                bringToFrontOrSendToBack()
            }
        }

        listView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updatePosition()
            }
        })

        listRefreshLayout?.onPullProgress = { _, _ -> updatePosition() }

        container?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                updatePosition()
            }
        })

        container?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // With no filtersView the touch is reported as not handled.
                return filtersView?.dispatchTouchEvent(event) ?: false
            }
        })
    }
}
