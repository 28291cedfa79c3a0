/*
 * Contract for the screen the product list presenter drives. It shows lists of
 * LessonProductListItem, provides auth through AuthProvider, and accepts a per-position
 * update-or-remove call plus a filter, renew entry and episode to display, each of which may be
 * null.
 */
package com.bramenia.tutor.module.mycourse.home

import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.filter.model.MultiLevelFilter
import com.bramenia.tutor.infra.mvp.list.ListView2
import com.bramenia.tutor.module.mycourse.RenewEntry
import com.bramenia.tutor.module.mycourse.model.LessonProductListItem
import com.bramenia.tutor.module.qa.model.MentorQAEpisode

interface ProductListView : AuthProvider, ListView2<LessonProductListItem> {

    fun updateOrRemoveProductListItem(position: Int, item: LessonProductListItem? = null)

    fun showFilter(filter: MultiLevelFilter?)

    fun showRenew(renewEntry: RenewEntry?)

    fun showEpisode(episode: MentorQAEpisode?)
}
