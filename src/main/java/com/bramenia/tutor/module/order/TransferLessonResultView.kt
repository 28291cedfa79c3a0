package com.bramenia.tutor.module.order

import com.bramenia.tutor.infra.mvp.view.ListPageView

/**
 * The view gets raw values and does the formatting itself.
 */
interface TransferLessonResultView : ListPageView {
    fun showTitle(title: String)

    fun showCount(count: Int)

    fun showTips(tips: String)
}
