/*
 * Adapts a RecyclerView as a child of a ScrollParent. On every scroll it reports the previous and
 * new vertical position, computed from cached item heights. When the list is idle and no finger is
 * down, it asks the parent to snap the header. topOffset is passed to the parent as the page
 * position. scrollBy lets the parent move this list when another child drives the header.
 */
package com.bramenia.tutor.infra.widget.scroll

import android.util.SparseIntArray
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerScrollChild(
    private val recyclerView: RecyclerView,
    private val scrollParent: ScrollParent,
    private val topOffset: Int = 0,
) : ScrollChild {
    /**
     * True from DOWN or MOVE until UP or CANCEL.
     */
    private var touching = false
    private var scrolledDistance = 0
    /**
     * True only while the scroll state is idle.
     */
    private var scrollEnabled = true
    private val itemHeights = SparseIntArray()

    init {
        this.recyclerView.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // A snap can be requested here or on touch UP, whichever event comes last once
                    // both idle and untouched hold; a tap without scrolling snaps at UP.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollEnabled = true
                        if (canDispatchScroll()) {
                            scrollParent.adsorbChild(this@RecyclerScrollChild, topOffset)
                        }
                    } else {
                        scrollEnabled = false
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val old = scrolledDistance
                    // Stored before reporting so the next callback's old value equals this new
                    // one.
                    scrolledDistance = computeScrollY()

                    scrollParent.onChildScrolled(this@RecyclerScrollChild, old, scrolledDistance, topOffset)
                }
            })

            setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> touching = true
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        touching = false
                        if (canDispatchScroll()) {
                            scrollParent.adsorbChild(this@RecyclerScrollChild, topOffset)
                        }
                    }
                }
                // Returning false leaves the event to the RecyclerView, so scrolling and clicks
                // still work.
                false
            }
        }
    }

    /**
     * 列表静止且手指未按下时才允许吸附
     */
    private fun canDispatchScroll(): Boolean =
        scrollEnabled && !touching

    /**
     * Sums the heights of earlier positions, then subtracts the top of the first visible item.
     * Heights are cached only for positions seen here; others read as 0 from SparseIntArray.
     * Example: cached 100 and 120, position 2, top -30 gives 250.
     */
    private fun computeScrollY(): Int {
        // Yields 0 when the manager is not linear or no view exists at the first visible position,
        // as with an empty list.
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return 0
        val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
        val firstVisibleItem = manager.findViewByPosition(firstVisibleItemPosition) ?: return 0
        itemHeights.put(firstVisibleItemPosition, firstVisibleItem.height)
        var firstVisibleItemY = 0
        for (i in 0 until firstVisibleItemPosition) {
            firstVisibleItemY += itemHeights.get(i)
        }

        // paddingTop is added only when clipToPadding is false; with padding 20 and the first
        // item's top at 20 at rest, the result is 0.
        if (recyclerView.clipToPadding) {
            return firstVisibleItemY - firstVisibleItem.top
        } else {
            return firstVisibleItemY - firstVisibleItem.top + recyclerView.paddingTop
        }
    }

    override fun scrollBy(delta: Int) {
        recyclerView.scrollBy(0, delta)
    }
}
