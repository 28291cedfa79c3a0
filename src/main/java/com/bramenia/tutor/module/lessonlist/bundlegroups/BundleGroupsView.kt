/*
 * Defines the callbacks the bundle-group screen receives beyond the generic list callbacks it
 * inherits: banner data, loading and empty-state flags, the filter result, and network errors,
 * where the error may be null.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups

import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.model.common.lesson.BaseListItem
import com.bramenia.tutor.module.lesson.filter.model.FilterEntry

internal interface BundleGroupsView : BaseListPresenter.ListViewCallback<BaseListItem> {

    fun onBannerLoaded(bannerImageId: String, bannerImageUrl: String?)

    fun setLoading(isLoading: Boolean)

    fun setEmptyState(isEmpty: Boolean)

    /**
     * 筛选成功
     */
    fun onFilterSelected(data: FilterEntry)

    fun onError(e: NetApiException?)
}
