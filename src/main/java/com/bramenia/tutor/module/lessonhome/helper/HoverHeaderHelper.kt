/*
 * Moves a hover header in step with RecyclerView scrolling, collapsing it from its original bottom
 * to collapsedBottom and back. attach scrolls to the saved position, then measures the starting
 * offset in a posted step and turns tracking on; detach turns it off. onScrolled and
 * onItemHeightChanged share cached item heights, offsets and thresholds, all through
 * computeScrollOffset. The hover's shift goes through its top margin. When scrolling comes to
 * rest, a slideDown or slideUp route is opened with the lesson id.
 */
package com.bramenia.tutor.module.lessonhome.helper

import android.animation.ValueAnimator
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.tutor.infra.frog.RouteBuilder

/**
 * Item heights arrive through onItemHeightChanged; they feed itemHeights, which
 * computeScrollOffset sums to get the offset.
 */
class HoverHeaderHelper(private val recyclerView: RecyclerView, private val hoverView: View) : ItemHeightListener {

    /**
     * Stays false until the posted measurement in attach runs; until then onScrolled ignores
     * scrolling and onItemHeightChanged only records first heights.
     */
    private var enabled = false
    /**
     * When false, scrolling only updates currentOffset and moveHover returns at once, so the hover
     * never moves.
     */
    private var animated = false

    /**
     * The first visible position seen by computeScrollOffset; -1 means none seen yet.
     */
    private var firstItemPosition = -1
    /**
     * SparseIntArray returns 0 for missing keys, so 0 means not yet measured, and unmeasured
     * positions add nothing to the offset sum.
     */
    private val itemHeights = SparseIntArray()

    // RecyclerView 当前滑动偏移
    private var currentOffset = 0

    // [lessonId, lastPosition, offset]
    private var lessonId = 0
    /**
     * Height changes above this position shift contentOffset and minOffsetThreshold instead of
     * moving the hover.
     */
    private var lastPosition = 0
    private var offset = 0

    // RecyclerView Content 滑动后起始偏移(减去了首部不需要滑动的内容)
    private var contentOffset = 0

    // Hover View 折叠后底部位置
    private var collapsedBottom = 0

    // 原始 Hover View 底部位置
    private var expandedBottom = 0
    /**
     * Receives the hover's new top after each move.
     */
    private var onOffsetChanged: ((Int) -> Unit)? = null

    // 记录上一次滑动偏移量，在滑动停止及惯性滑动开始时更新
    // 根据当前位置和上一次滑动结束位置判断下滑还是上滑(主要是处理当两次方向相反时候，不会触发 onScrolled 判断不准确)
    private var lastDragOffset = 0

    // 当前偏移距离最低阈值 = 可滑动距离 + 原底部 - 折叠后底部
    private var minOffsetThreshold = 0

    /**
     * Used only when the RecyclerView has no itemAnimator.
     */
    private val defaultChangeAnimationDuration: Long by lazy {
        DefaultItemAnimator().changeDuration
    }

    /**
     * Lazy so that attach and detach add and remove the same instance.
     */
    private val recyclerViewScrollListener: RecyclerView.OnScrollListener by lazy {

        object : RecyclerView.OnScrollListener() {
            @Suppress("NAME_SHADOWING")
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs before the enabled check because computeScrollOffset also records item
                // heights and may grow contentOffset.
                val scrollOffset = computeScrollOffset()
                if (!enabled) return

                if (!animated) {
                    currentOffset = scrollOffset
                    return
                }

                var animateFlag = false
                var dy = dy
                // Example: currentOffset 300 and scrollOffset 340 with dy 0 gives dy 40, which is
                // then animated.
                if (dy == 0 && currentOffset != scrollOffset) {
                    // 滑动距离为 0 但偏移已变化时，改用动画移动
                    dy = scrollOffset - currentOffset
                    animateFlag = true
                }

                // A positive dy collapses the hover by lowering its bottom.
                if (dy > 0) {
                    if (hoverView.bottom == collapsedBottom) {
                        currentOffset = scrollOffset
                        return
                    }
                    if (scrollOffset <= contentOffset) {
                        currentOffset = scrollOffset
                        return
                    }
                    // Only the part past contentOffset counts: contentOffset 200, currentOffset
                    // 150, scrollOffset 260 gives dy 60.
                    if (currentOffset < contentOffset) {
                        dy = scrollOffset - contentOffset
                    }
                    // Clamps dy so the bottom stops at collapsedBottom: bottom 500, collapsed 450,
                    // dy 80 gives dy 50.
                    if (hoverView.bottom - dy < collapsedBottom) {
                        dy = hoverView.bottom - collapsedBottom
                    }
                } else {
                    if (hoverView.bottom == expandedBottom) {
                        currentOffset = scrollOffset
                        return
                    }
                    // At or beyond the threshold the hover stays fully collapsed.
                    if (scrollOffset >= minOffsetThreshold) {
                        currentOffset = scrollOffset
                        return
                    }
                    // Only the part below the threshold counts: threshold 300, current 340, scroll
                    // 280 gives dy -20.
                    if (currentOffset > minOffsetThreshold) {
                        dy = scrollOffset - minOffsetThreshold
                    }
                    if (hoverView.bottom - dy > expandedBottom) {
                        dy = hoverView.bottom - expandedBottom
                    }
                }
                // Updated before moving, so the next callback measures from this offset.
                currentOffset = scrollOffset
                if (animateFlag) {
                    animateHover(dy)
                } else {
                    moveHover(dy)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // A zero difference counts as slideDown.
                        val path = if (currentOffset - lastDragOffset >= 0) {
                            "/click/lessonHomePage/slideDown"
                        } else {
                            "/click/lessonHomePage/slideUp"
                        }
                        RouteBuilder.create().put("lessonId", lessonId).openUrl(path)
                        lastDragOffset = currentOffset
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        // The direction reported at IDLE then reflects movement since the fling
                        // began.
                        lastDragOffset = currentOffset
                    }
                }
            }
        }
    }

    /**
     * expandedBottom is read from the hover's current bottom, so the hover must already be laid
     * out and unmoved. A missing adapter throws IllegalStateException. If the layout manager is
     * not a LinearLayoutManager, attach returns before enabling.
     */
    fun attach(lessonId: Int, lastPosition: Int, offset: Int, animated: Boolean, collapsedBottom: Int, onOffsetChanged: ((Int) -> Unit)?) {
        this.lessonId = lessonId
        this.currentOffset = 0
        this.collapsedBottom = collapsedBottom
        this.expandedBottom = this.hoverView.bottom
        val adapter = checkNotNull(recyclerView.adapter) { "recyclerView.adapter is required!" }
        // A lastPosition of 0 or less falls back to the last item, e.g. 9 with 10 items.
        this.lastPosition = if (lastPosition > 0) lastPosition else adapter.itemCount - 1
        this.offset = offset
        this.onOffsetChanged = onOffsetChanged
        this.animated = animated
        recyclerView.addOnScrollListener(recyclerViewScrollListener)

        (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            layoutManager.scrollToPositionWithOffset(this.lastPosition, hoverView.height + offset)
        } ?: return

        // Posted so measurement happens after the scrollToPositionWithOffset layout.
        recyclerView.post {
            val scrollOffset = computeScrollOffset()
            this.contentOffset = scrollOffset
            // Example: expanded 500, collapsed 300 and contentOffset 200 give 400.
            this.minOffsetThreshold = this.expandedBottom - this.collapsedBottom + this.contentOffset
            this.currentOffset = scrollOffset
            enabled = true
        }
    }

    fun detach() {
        enabled = false
        recyclerView.removeOnScrollListener(recyclerViewScrollListener)
    }

    /**
     * A positive renderOffset raises the hover by lowering topMargin; reassigning layoutParams
     * requests a new layout.
     */
    private fun moveHover(renderOffset: Int) {
        if (!animated) return
        // Taken from the current top before the margin change takes effect, so it reports the
        // expected new top.
        val offset = hoverView.top - renderOffset
        with(hoverView) {
            (layoutParams as ViewGroup.MarginLayoutParams).let {
                it.topMargin = it.topMargin - renderOffset
                layoutParams = it
            }
        }
        onOffsetChanged?.invoke(offset)
    }

    private fun animateHover(renderOffset: Int) {
        val duration = recyclerView.itemAnimator?.changeDuration ?: defaultChangeAnimationDuration
        // The animation runs over 0 to 100 percent of the move.
        val valueAnimator = ValueAnimator.ofInt(0, 100).setDuration(duration)

        var lastAnimatedValue = 0
        var settledAnimatedValue = 0

        valueAnimator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Int

            // Each frame moves its share of the percent advanced, and the final frame moves
            // whatever remains, so rounding loses nothing. For renderOffset 7 with frames at 33,
            // 66 and 100: 2, 2, then 7 - 4 = 3.
            val frameOffset: Int = when (animatedValue) {
                100 -> {
                    renderOffset - settledAnimatedValue
                }
                else -> {
                    (renderOffset * (animatedValue - lastAnimatedValue) / 100)
                }
            }
            lastAnimatedValue = animatedValue
            settledAnimatedValue += frameOffset

            moveHover(frameOffset)
        }
        valueAnimator.start()
    }

    /**
     * The offset is the sum of cached heights before the first visible item, minus that item's
     * top. Heights 100 and 150 with item 2 at top -30 give 280. Returns 0 without a
     * LinearLayoutManager or a visible view.
     */
    private fun computeScrollOffset(): Int {
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItemPosition)

            if (firstVisibleItemView != null) {
                if (firstItemPosition == -1) firstItemPosition = firstVisibleItemPosition

                val itemHeight = firstVisibleItemView.height
                val savedItemHeight = itemHeights[firstVisibleItemPosition]

                // Items above the starting one push content down, so both thresholds grow to keep
                // the collapse range aligned.
                if (firstVisibleItemPosition < firstItemPosition && savedItemHeight == 0) {
                    // 初始位置之前的 item 首次出现时，累加其高度
                    contentOffset += itemHeight
                    minOffsetThreshold += itemHeight
                }
                itemHeights.put(firstVisibleItemPosition, itemHeight)

                var measuredScrollOffset = 0
                for (i in 0 until firstVisibleItemPosition) {
                    measuredScrollOffset += itemHeights[i]
                }
                measuredScrollOffset = measuredScrollOffset - firstVisibleItemView.top

                // 当RecyclerView.paddingTop>0 并且 RecyclerView.clipToPadding=false 会计算 paddingTop
                if (!recyclerView.clipToPadding) measuredScrollOffset += recyclerView.paddingTop

                return measuredScrollOffset
            } else return 0
        } ?: return 0
    }

    override fun onItemHeightChanged(position: Int, height: Int) {
        val savedItemHeight = itemHeights[position]
        // First reports are cached even while disabled, so scroll sums have heights.
        if (savedItemHeight == 0) {// 第一次测量
            itemHeights.put(position, height)
            return
        }
        if (!enabled || savedItemHeight == height) return
        itemHeights.put(position, height)

        val heightChangeOffset = height - savedItemHeight

        // Otherwise the offset is recomputed and, if the hover is partly collapsed and below the
        // threshold, the change is animated with the same clamps as the expanding branch of
        // onScrolled.
        if (position < lastPosition) {
            contentOffset += heightChangeOffset
            minOffsetThreshold += heightChangeOffset
        } else {
            val newOffset = computeScrollOffset()
            if (currentOffset != newOffset) {
                val isHoverCollapsed = hoverView.bottom < expandedBottom
                val isScrolled = newOffset < minOffsetThreshold

                if (isHoverCollapsed && isScrolled) {
                    var offset = newOffset - currentOffset
                    if (currentOffset > minOffsetThreshold) {
                        offset = newOffset - minOffsetThreshold
                    }
                    if (hoverView.bottom - offset > expandedBottom) {
                        offset = hoverView.bottom - expandedBottom
                    }
                    animateHover(offset)
                }
                currentOffset = newOffset
            }
        }

        if (heightChangeOffset <= 0) return // 高度未增加，无需滚动
        (recyclerView.layoutManager)?.let { layoutManager ->
            val itemView = layoutManager.findViewByPosition(position) ?: return
            // A grown item whose bottom passes the list's height is scrolled into view: a bottom
            // of 1300 in a height of 1200 scrolls 100.
            val scrollDiff = itemView.bottom - recyclerView.height
            if (scrollDiff > 0) recyclerView.smoothScrollBy(0, scrollDiff)
        }
    }
}
