/*
 * List view callback that also receives the lesson filter once the presenter has built or restored
 * it.
 */
package com.bramenia.tutor.module.lessonlist.advice

import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter
import com.bramenia.tutor.model.common.lesson.BaseListItem
import com.bramenia.tutor.module.lesson.filter.model.MultiLevelFilter

interface FilterResultListener: BaseListPresenter.ListViewCallback<BaseListItem> {

    fun onFilterResult(filter : MultiLevelFilter?)
}
