/*
 * Contract for the presenter behind the product list screen. On top of list loading, it handles
 * page and episode selection, refresh, paging and retry, manages the filter, and reports whether
 * the list is empty and whether the network is available.
 */
package com.bramenia.tutor.module.mycourse.home

import com.bramenia.tutor.infra.mvp.list.ListLoadingPresenter
import com.bramenia.tutor.module.mycourse.model.LessonProductListItem
import com.bramenia.tutor.module.qa.model.MentorQAEpisode

interface ProductListPresenter : ListLoadingPresenter<LessonProductListItem, ProductListView> {

    fun onPageSelected(position: Int)

    fun onEpisodeSelected(episode: MentorQAEpisode)

    fun refresh()

    fun loadMore()

    fun retry()

    fun canLoadMore(): Boolean

    fun showFilter()

    fun isFiltering(): Boolean

    fun isEmpty(): Boolean

    fun clearFilter()

    fun hasNetwork(): Boolean
}
