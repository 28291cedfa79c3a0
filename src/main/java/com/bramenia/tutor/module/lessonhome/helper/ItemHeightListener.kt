package com.bramenia.tutor.module.lessonhome.helper

/**
 * Heights are reported per adapter position and in pixels, like View.height.
 */
interface ItemHeightListener {
    /**
     * @param position item索引
     * @param height item的高度
     */
    fun onItemHeightChanged(position: Int, height: Int)
}
