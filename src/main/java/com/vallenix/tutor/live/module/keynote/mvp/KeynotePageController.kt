/*
 * Lets callers set the current page by id and observe the events published before and after a page
 * is shown.
 */
package com.vallenix.tutor.live.module.keynote.mvp

import com.vallenix.tutor.live.util.ObservableValue

/**
 * 页面控制
 */
interface KeynotePageController {
    fun setCurrentPageId(targetPageId: Int, immediately: Boolean)
    val beforeShowPageEvent: ObservableValue<BeforeShowPageEvent>
    val afterPageShowEvent: ObservableValue<AfterPageShowEvent>
}
