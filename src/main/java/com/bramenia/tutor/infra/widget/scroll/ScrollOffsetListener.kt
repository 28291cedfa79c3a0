/*
 * Declares a callback that receives a single integer scroll offset.
 */
package com.bramenia.tutor.infra.widget.scroll

/**
 * 滑动偏移量传递
 */
interface ScrollOffsetListener {
    fun onScrollOffsetChanged(offset: Int)
}
