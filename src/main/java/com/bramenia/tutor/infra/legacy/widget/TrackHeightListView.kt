/*
 * A list view that estimates its scroll distance in pixels. As each row becomes the first child,
 * its height is cached; the offset is that child's hidden part plus the cached heights above it. A
 * private OnScrollListener, installed at construction, first forwards every callback to the
 * listener given to setOnScrollListener. It then reports (last, current) offset pairs to
 * verticalScrollListener and idle changes to scrollStateListener. requestReset mutes one offset
 * report.
 */
package com.bramenia.tutor.infra.legacy.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.widget.AbsListView

/**
 * 可以追踪滑动像素的 ListView
 */
@Deprecated("Use recyclerView instead.")
open class TrackHeightListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ListView(context, attrs, defStyleAttr) {

    /**
     * 每个 item 位置对应高度
     */
    var itemHeights = SparseIntArray()

    /**
     * 监听滚动，参数为 (lastOffset, currentOffset)
     */
    var verticalScrollListener: ((Int, Int) -> Unit)? = null

    /**
     * Receives true when the state becomes SCROLL_STATE_IDLE, false for touch scrolling or fling.
     */
    var scrollStateListener: ((isIdle: Boolean) -> Unit)? = null

    /**
     * 最后一次滚动偏移量
     */
    private var lastScrollOffset: Int? = null

    /** 保存的 ScrollListener */
    private var scrollListener: AbsListView.OnScrollListener? = null

    /**
     * Makes the next onScroll that has a baseline skip its report and clear the flag;
     * lastScrollOffset still advances, so the following delta starts from the new position.
     */
    private var resetPending = false

    /**
     * 获取当前滚动偏移量，相对 item 0 顶部。
     *
     * 不能处理非等高 Item，假设： item0 高为 size0，item1 高为 size1，滚动偏移量所处 item1 的高度为 size3，
     * 那么，假设 item0 顶部到 item1 底部距离为 del，认为滚动偏移量相对 item0 顶部为 size0 + del。
     * 而实际情况是，由于 item1 非等高，导致它的实际偏移量可能比 del 大。
     */
    val verticalScrollOffset: Int
        get() {
            val c = getChildAt(0)
            if (c != null) {
                // Starts from how far the first child has slid above the list top, plus
                // topScrollPadding.
                var i = -c.top + topScrollPadding
                // 因为列表不一定是从 top = 0 开始的。所以加上这些就是正确的偏移量
                itemHeights.put(firstVisiblePosition, c.height)
                // Entry 0 is overwritten with pullToRefreshHeadViewHeight, and it is only summed
                // once row 0 has scrolled off, since the loop stops before firstVisiblePosition.
                itemHeights.put(0, pullToRefreshHeadViewHeight)
                val firstVisiblePosition = firstVisiblePosition
                for (j in 0 until firstVisiblePosition) {
                    // Rows never seen as first child read as 0. Example: cached 50, 80, 80 for
                    // rows 0–2, first visible row 3 with top -20, padding 0 gives 20 + 210 = 230.
                    i += itemHeights.get(j)
                }
                return i
            }
            return 0
        }

    init {
        super.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                scrollListener?.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
                // 列表为空，不滚动
                if (childCount == 0) {
                    return
                }
                // 发生了第一次滚动，记录最新偏移量
                if (lastScrollOffset == null) {
                    // The first onScroll with children only seeds the baseline, so no delta is
                    // reported for it.
                    lastScrollOffset = verticalScrollOffset
                    return
                }
                // 当前最新偏移量
                val currentOffset = verticalScrollOffset
                // 纵向滚动
                // 除了滚动刷新
                if (!resetPending && (!isRefreshResolved() || isTheLastItemInList())) {
                    // Reported unless a reset is pending; while a refresh is resolved, only when
                    // the last item is reached.
                    verticalScrollListener?.invoke(lastScrollOffset ?: 0, currentOffset)
                }
                // 已经刷新
                if (resetPending) {
                    resetPending = false
                }
                // 记录当前滚动量
                lastScrollOffset = currentOffset
            }

            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                scrollListener?.onScrollStateChanged(view, scrollState)
                scrollStateListener?.invoke(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
            }
        })
    }

    /**
     * Does not replace the internal listener; the caller's listener is stored and called first
     * from each callback.
     */
    override fun setOnScrollListener(scrollListener: AbsListView.OnScrollListener?) {
        this.scrollListener = scrollListener
    }

    /**
     * 将当前首个可见 item 向上滚动 dy 像素
     */
    fun scrollToOffset(dy: Int) {
        // 列表不为空
        if (getChildAt(0) == null) {
            return
        }

        val top = getChildAt(0).top
        // Keeps the same first item but moves its top dy pixels higher, correcting for
        // topScrollPadding; duration 0 jumps. Example: top -30, dy 40, padding 0 gives -70.
        smoothScrollToPositionFromTop(firstVisiblePosition, top - dy - topScrollPadding, 0)
    }

    fun requestReset() {
        resetPending = true
    }
}
