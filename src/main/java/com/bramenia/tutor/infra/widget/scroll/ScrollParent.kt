/*
 * Contract between a collapsible header and its scrolling children. Children register, report
 * scroll positions or deltas, and request snapping. The parent exposes header heights, its current
 * offset and its collapse state. onChildScrolledDelta, isFullyCollapsed and the listener methods
 * have empty or false defaults, so implementers may skip them.
 */
package com.bramenia.tutor.infra.widget.scroll

interface ScrollParent {
    /**
     * 添加子控件
     */
    fun addScrollChild(scrollChild: ScrollChild)

    /**
     * 移除子控件
     */
    fun removeScrollChild(scrollChild: ScrollChild)

    /**
     * 获取顶部收起高度
     */
    fun getMinHeight(): Int
    
    /**
     * 获取顶部展开高度
     */
    fun getMaxHeight(): Int

    /**
     * 获取顶部滑动高度
     */
    fun getScrollOffset(): Int

    /**
     * 子控件滑动发生变化
     *
     * @param scrollChild 子控件
     * @param scrollY 滑动偏移，指控件已经卷去顶部的部分
     * @param pagePosition 子控件对应的Position
     * @param oldY 上一个onScroll里的scrollY
     * */
    fun onChildScrolled(scrollChild: ScrollChild, oldY: Int, scrollY: Int, pagePosition: Int)

    fun onChildScrolledDelta(
        scrollChild: ScrollChild, scrollY: Int, childScrollY: Int, delta: Int,
        maxScrollY: Int,
        pagePosition: Int
    ) {}

    /**
     * 子控件滑动状态，用于自动吸附效果
     */
    fun adsorbChild(scrollChild: ScrollChild, pagePosition: Int)

    /**
     * 是否全部折叠
     */
    fun isFullyCollapsed(): Boolean = false

    fun addScrollListener(listener: OnCollapseChangedListener) {}

    fun removeScrollListener(listener: OnCollapseChangedListener) {}
}
