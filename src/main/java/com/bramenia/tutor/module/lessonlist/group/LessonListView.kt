/*
 * Callbacks for a lesson list screen. Besides the list callbacks inherited from BaseListPresenter,
 * it is told to show the filter tree, a network error or the pick assistant.
 */
package com.bramenia.tutor.module.lessonlist.group

import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.model.common.lesson.BaseListItem
import com.bramenia.tutor.module.lesson.filter.model.MultiLevelFilter

interface LessonListView : BaseListPresenter.ListViewCallback<BaseListItem> {

    fun showFilter(multiLevelFilter: MultiLevelFilter?)
    fun onNetError(error: NetApiException?)
    fun showPickAssistant(lessonGroupPickAssistant: LessonGroupPickAssistant)

}
