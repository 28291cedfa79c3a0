/*
 * Binds a TrackHeightListView to a ScrollParent as its ScrollChild. The list's pixel offsets are
 * forwarded to the parent together with topOffset. The parent is told to settle once the list is
 * idle and untouched. In the other direction, the parent drives the list through scrollToOffset.
 * Construction installs the list's scroll, scroll-state, touch and one-shot layout listeners, so
 * assigning those listeners on the same list afterwards cuts this sync off.
 */
package com.bramenia.tutor.infra.legacy.widget

import android.view.MotionEvent
import android.view.ViewTreeObserver
import com.bramenia.tutor.infra.widget.scroll.ScrollChild
import com.bramenia.tutor.infra.widget.scroll.ScrollParent

/**
 * ListView 与 ScrollView 同步滚动帮助类。
 */
class ListScrollSync(private val listView: TrackHeightListView, private val scrollParent: ScrollParent, private val topOffset: Int = 0) :
    ScrollChild {

    /** 是否触碰 ListView */
    private var touching = false
    /** 是否允许同步顶、底偏移 */
    private var syncEnabled = true

    /**
     * True only when no scroll is in progress and no finger is down. Both idle paths check it, so
     * onChildScrollIdle is sent by whichever of the two ends last.
     */
    private fun isSyncEnabled(): Boolean {
        return syncEnabled && !touching
    }

    init {
        // 设置偏移量
        listView.setPadding(listView.paddingLeft, scrollParent.getChildTopPadding(), listView.paddingRight, listView.paddingBottom)
        // Lets rows scroll up through the parent-supplied top padding instead of being clipped at
        // its edge.
        listView.clipToPadding = false

        // listView 滚动，同步到 scrollParent
        listView.verticalScrollListener = { lastOffset, currentOffset ->
            scrollParent.onChildScrolled(this, lastOffset, currentOffset, topOffset)
        }

        // listView scroll 状态
        listView.scrollStateListener = { isIdle ->
            if (isIdle) {
                // scroll idle，重新允许同步
                syncEnabled = true
                // Skipped while a finger is still down; the ACTION_UP or ACTION_CANCEL branch then
                // reports idle instead.
                if (isSyncEnabled()) {
                    scrollParent.onChildScrollIdle(this, topOffset)
                }
            } else {
                // scroll start，禁止同步
                syncEnabled = false
            }
        }

        // 触碰 listView
        listView.setOnTouchListener({ _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    touching = true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    touching = false
                    // If the lift started a fling, syncEnabled stays false until the scroll state
                    // turns idle, and that listener reports instead.
                    if (isSyncEnabled()) {
                        scrollParent.onChildScrollIdle(this, topOffset)
                    }
                }
            }
            // 让 original touch 继续执行
            false
        })

        // 初始化 listView
        listView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the initial positioning runs only on the first layout pass.
                listView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val initialOffset = scrollParent.getInitialScrollOffset()
                // Only when the list sits at its top: item 0 is placed with its top initialOffset
                // pixels above the padded edge with no animation, e.g. initialOffset 120 moves it
                // up 120 px.
                if (listView.verticalScrollOffset == 0) {
                    listView.smoothScrollToPositionFromTop(0, -initialOffset, 0)
                }
            }
        })
    }

    /**
     * Parent-driven scroll; moves the list's first visible item up by dy pixels.
     */
    override fun scrollToOffset(dy: Int) {
        listView.scrollToOffset(dy)
    }
}
