/*
 * Actions on a list of LessonListItem: item clicks with or without a source string, access to its
 * list presenter, and refresh.
 */
package com.bramenia.tutor.module.order

import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter
import com.bramenia.tutor.model.common.lesson.LessonListItem

internal interface TransferCourseActions {
    fun onItemClick(item: LessonListItem)

    fun onItemClick(item: LessonListItem, source: String)

    fun getPresenter(): BaseListPresenter<LessonListItem>

    fun refresh()
}
