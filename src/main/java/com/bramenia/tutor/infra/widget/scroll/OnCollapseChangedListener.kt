package com.bramenia.tutor.infra.widget.scroll

/**
 * 顶部区域滚动状态的变化
 */
interface OnCollapseChangedListener {
    /**
     * @param isCollapsed 是否完全折叠
     * @param progress 折叠进度 0-1
     * @param dy 滚动量
     */
    fun onHeaderScrolled(isCollapsed: Boolean, progress: Float, dy: Int)
}
