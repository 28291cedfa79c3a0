/*
 * A list view that estimates its vertical scroll offset by caching row heights and summing those
 * above the first visible row. It keeps its own scroll listener on the base class and forwards
 * events to any listener a caller sets. It reports offset changes as (previous, current) pairs and
 * reports whether scrolling is idle.
 */
package com.vallenix.tutor.infra.legacy

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.View
import android.widget.AbsListView

/**
 * [ListView] 可监听滚动
 */
@Deprecated(message = "Use recyclerView instead.")
open class TrackHeightListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ListView(context, attrs, defStyle) {

    companion object {

        private const val TAG = "TrackHeightListView"

    }

    /**
     * While true, the next offset change updates the stored offset without notifying
     * verticalScrollListener, then resets to false.
     */
    var pendingScroll: Boolean = false

    /**
     * Position to row height in pixels; positions never seen as the first visible row count as 0.
     */
    var itemHeights = SparseIntArray()
    /**
     * Null until the first onScroll with children, which only seeds it.
     */
    private var lastScrollOffset: Int? = null

    private var wrappedScrollListener: OnScrollListener? = null

    /** 滚动回调 , firstParam:上一次滚动位置，secondParam:这一次滚动的位置 */
    var verticalScrollListener: ((Int, Int) -> Unit)? = null

    /** 是否暂停状态，可能的用处：展示头部不同内容  */
    var scrollStateListener: ((Boolean) -> Unit)? = null

    val verticalScrollOffset: Int
        get() {
            val view: View? = getChildAt(0)
            if (view == null) {
                return 0
            }
            // Example: first visible position 3 with top -40 and cached heights 100, 50, 60 for
            // positions 0–2 gives 40 + topScrollPadding + 210.
            var y = -view.top + topScrollPadding

            itemHeights.put(firstVisiblePosition, view.height)
            // Position 0 always holds the pull-to-refresh head height, overwriting any row height
            // cached there.
            itemHeights.put(0, getPullToRefreshHeadViewHeight())

            for (i in 0..<firstVisiblePosition) {
                y += itemHeights.get(i)
            }
            return y
        }

    init {
        val defaultOnScrollListener: OnScrollListener = object : OnScrollListener {
            override fun onScroll(p0: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                wrappedScrollListener?.onScroll(p0, firstVisibleItem, visibleItemCount, totalItemCount)
                if (childCount == 0) {
                    return
                }
                if (lastScrollOffset == null) {
                    lastScrollOffset = verticalScrollOffset
                    return
                }
                val scrollOffset = verticalScrollOffset
                // Notification is skipped while pendingScroll is set, and during refreshing unless
                // isRefreshShow is true.
                if (!pendingScroll && (!isRefreshing || isRefreshShow)) {
                    verticalScrollListener?.invoke(lastScrollOffset ?: 0, scrollOffset)
                }
                if (pendingScroll) {
                    pendingScroll = false
                }
                lastScrollOffset = scrollOffset
            }

            override fun onScrollStateChanged(p0: AbsListView?, p1: Int) {
                wrappedScrollListener?.onScrollStateChanged(p0, p1)

                scrollStateListener?.invoke(p1 == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
            }

        }
        // Calls super directly because the override below only stores the caller's listener.
        super.setOnScrollListener(defaultOnScrollListener)
    }

    override fun setOnScrollListener(l: OnScrollListener?) {
        wrappedScrollListener = l
    }

    fun smoothScrollToOffset(targetOffset: Int) {
        val firstView = getChildAt(0) ?: return
        val firstPosition: Int = firstVisiblePosition
        // Example: top -20, current 300, target 100 gives 180, placing the same first row 180px
        // lower, which makes the computed offset 100.
        val offset = firstView.top + verticalScrollOffset - targetOffset
        smoothScrollToPositionFromTop(firstPosition, offset, 0)
    }
}
