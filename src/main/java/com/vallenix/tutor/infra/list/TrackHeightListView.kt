/*
 * Reports the vertical scroll offset of a list whose rows differ in height, by caching each row's
 * height while it is the first visible child and summing the cached heights above the current
 * first row. The init block registers the class's own scroll listener. That listener forwards each
 * event to the caller's listener, then passes old and new offsets to verticalScrollListener.
 * Scroll state changes reach scrollStateListener as an idle flag.
 */
package com.vallenix.tutor.infra.list

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.widget.AbsListView

/**
 * Track total height of ListView.
 */
@Deprecated("Use recyclerView instead.")
open class TrackHeightListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle : Int = 0
) : ListView(context, attrs, defStyle) {

    /**
     * Set through the overridden setOnScrollListener, so the internal listener stays registered
     * with the superclass.
     */
    private var userScrollListener: AbsListView.OnScrollListener? = null

    // lastScrollOffset is the offset seen by the previous onScroll call;
    // while isScrollPending is set, one verticalScrollListener callback is skipped.
    private var lastScrollOffset: Int? = null
    private var isScrollPending: Boolean = false

    /**
     * callback when ListView is scrolled in vertical direction.
     */
    var verticalScrollListener: ((oldOffset: Int, newOffset: Int) -> Unit)? = null
    var scrollStateListener: ((Boolean) -> Unit) ? = null

    /**
     * Keyed by adapter position; positions never cached read as 0.
     */
    var itemHeights = SparseIntArray()

    /**
     * Vertical scroll offset, summed from the cached heights of the items above the first visible one.
     */
    val verticalScrollOffset: Int
        get() {
            val firstView = getChildAt(0) ?: return 0
            val firstViewTop = firstView.top
            var scrollY = -firstViewTop + topScrollPadding
            // Records the first row's current height, after which key 0 is overwritten with the
            // header height. Example: first position 3, top -20, padding 0 and cached heights 50,
            // 100, 100 for positions 0 to 2 give 20 + 250 = 270.
            itemHeights.put(firstVisiblePosition, firstView.height)
            itemHeights.put(0, pullToRefreshHeadViewHeight)
            (0 until firstVisiblePosition).forEach { scrollY += itemHeights.get(it) }
            return scrollY
        }

    public override fun setOnScrollListener(l: AbsListView.OnScrollListener?) {
        userScrollListener = l
    }

    init {
        super.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView?,
                                  firstVisibleItem: Int,
                                  visibleItemCount: Int,
                                  totalItemCount: Int) {
                userScrollListener?.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)

                if (childCount == 0) {
                    return
                }

                // The first scroll with children only records a baseline.
                if (lastScrollOffset == null) {
                    lastScrollOffset = verticalScrollOffset
                    return
                }

                val scrollY = verticalScrollOffset
                // Skipped while isFlinging() is true, unless isOverScrolled() is too.
                if (!isScrollPending && (!isFlinging() || isOverScrolled())) verticalScrollListener?.invoke(
                        lastScrollOffset ?: 0, scrollY)
                if (isScrollPending) {
                    isScrollPending = false
                }

                // Kept up to date even when the callback was skipped.
                lastScrollOffset = scrollY
            }

            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                userScrollListener?.onScrollStateChanged(view, scrollState)
                scrollStateListener?.invoke(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
            }
        })
    }

    /**
     * scroll to the firstVisibleItem with the offset.
     */
    fun scrollToPositionWithOffset(offset: Int) {
        if (getChildAt(0) == null) {
            return
        }

        val position = firstVisiblePosition
        // Example: top -30, offset 10 and padding 0 ask for top -40, which moves the content 10 px
        // up.
        val view = getChildAt(0)
        // 让 position 的 top 已 offset 对齐
        smoothScrollToPositionFromTop(position, view.top - offset - topScrollPadding, 0)
    }

    companion object {
        private const val TAG = "TrackHeightListView"
    }
}
