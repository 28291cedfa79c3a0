/*
 * Applies a loaded page of lesson items to the fragment's adapter. A first page replaces the data
 * and resets a status flag and the notification check, while a load-more page appends. The
 * VideoMicView divider is then inserted once, before the first finished lesson, and the adapter is
 * refreshed. The footer's minimum height comes from the remaining list height when no pages
 * remain, and the fragment's first-page callback runs only for a real first page.
 */
package com.bramenia.tutor.module.mycourse.home

import androidx.recyclerview.widget.RecyclerView
import com.vallenix.tutor.app.helper.TutorNotificationChecker
import com.bramenia.android.common.util.ResUtils
import com.bramenia.tutor.infra.prefs.PreferenceUtils
import com.bramenia.tutor.infra.widget.list.view.LoadMoreFooterView
import com.bramenia.tutor.module.mycourse.MyCourseResources
import com.bramenia.tutor.module.mycourse.model.LessonProductListItem

internal class MyProductListDataUpdater(
    private val homeAspect: MyProductListFragment
): (
    list: List<LessonProductListItem>,
    isLoadMore: Boolean,
    isFakeData: Boolean,
    hasMore: Boolean
) -> Unit {

    override fun invoke(
        list: List<LessonProductListItem>,
        isLoadMore: Boolean,
        isFakeData: Boolean,
        hasMore: Boolean
    ) {
        onListLoaded(
            list,
            isLoadMore,
            isFakeData,
            hasMore
        )
    }

    fun onListLoaded(
        list: List<LessonProductListItem>,
        isLoadMore: Boolean,
        isFakeData: Boolean,
        hasMore: Boolean
    ) {
        if (!isLoadMore) {
            homeAspect.adapter.data.clear()
            PreferenceUtils.StatusPrefs.setFlag("NEED_REFRESH_COURSE_LIST", false)
            TutorNotificationChecker.refresh(true)
        }
        homeAspect.adapter.data.addAll(list)
        // Insert the divider marker before the first finished lesson
        if (!homeAspect.adapter.data.contains(MyProductListFragment.VideoMicView)) {
            // indexOfFirst returns -1 when no finished lesson is loaded yet, so nothing is added;
            // with items [unfinished, unfinished, finished] the divider goes in at index 2, ahead
            // of the finished one.
            homeAspect.adapter.data.indexOfFirst { (it as? LessonProductListItem)?.finished == true }.let {
                if (it >= 0) {
                    homeAspect.adapter.data.add(it, MyProductListFragment.VideoMicView)
                }
            }
        }
        homeAspect.adapter.notifyDataSetChanged()
        // With no more pages, the footer's minimum height is the remaining recycler height minus
        // the navbar and filter bar heights; with more pages it is 0.
        homeAspect.loadMoreFooter.minimumHeight = when (hasMore) {
            false -> {
                LoadMoreFooterView.calculateRemainingHeight(homeAspect.requireView().findViewById<RecyclerView>(MyCourseResources.ViewIds.recyclerView)) -
                ResUtils.getDimensionPixelSize(MyCourseResources.DimenIds.tutor_navbar_height) -
                ResUtils.getDimensionPixelSize(MyCourseResources.DimenIds.tutor_filter_bar_height)
            }
            else -> {
                0
            }
        }
        // Fake data still fills the list but skips the first-page callback.
        if (!isLoadMore) {
            if (!isFakeData) {
                homeAspect.onFirstPageLoaded()
            }
        }
    }

}
