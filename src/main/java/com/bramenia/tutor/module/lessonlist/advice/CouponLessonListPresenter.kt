/*
 * Presents a coupon lesson list together with its multi-level filter, which is built from the
 * first server response and restored from a saved Bundle after recreation. Each page request goes
 * through FilterRepository with the current filter selections as query parameters. The
 * repository's callback records that a fetch succeeded, builds the filter if none exists, and
 * delivers it once to FilterResultListener through setupFilterView.
 */
package com.bramenia.tutor.module.lessonlist.advice

import android.os.Bundle
import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.model.user.Grade
import com.bramenia.tutor.module.lesson.filter.model.MultiLevelFilter
import com.bramenia.tutor.module.lessonlist.base.presenter.BaseLessonListPresenter
import java.io.Serializable

class CouponLessonListPresenter(private var listener: FilterResultListener?,
                                private val repo: FilterRepository,
                                grade: Grade,
                                private val lessonType: Int): BaseLessonListPresenter(listener, grade) {

    override fun onSaveInstance(outState: Bundle){
        super.onSaveInstance(outState)
        // Saves the current filter, or null if none has been built, under the key that
        // onRestoreSavedInstance reads back.
        outState.putSerializable(KEY_MULTI_LEVEL_FILTER, filter as Serializable?)
    }

    /**
     * Set by setupFilterView, so a restored filter is delivered on the first response but not on
     * later pages.
     */
    private var filterDelivered = false
    /**
     * Becomes true only in the repository callback, which runs only after a successful response.
     */
    var hasFetchedData = false
    var filter: MultiLevelFilter? = null

    override fun requestLessonList(startCursor: String?,
                                   limit: Int,
                                   grade: Grade,
                                   listener: ApiClient.ResultListener<ApiResponse>?) {
        val filterQueries = filter?.selectedValuesByQuery()?.toMutableMap() ?: mutableMapOf()
        // filterGrade is set to "0" only until a response has succeeded; later requests send only
        // the filter's own selections.
        if (!hasFetchedData) {
            filterQueries["filterGrade"] = "0"
        }

        repo.requestFilterEntries(startCursor, limit, lessonType, grade.id, filterQueries, listener) { filterEntries, rootNodes ->
            hasFetchedData = true
            // The filter is built only once; later responses never replace it, even if they carry
            // different entries.
            if (filter == null) {
                filterEntries?.let {
                    // 初次获取列表返回的filter
                    filter = MultiLevelFilter(it, rootNodes)
                    // Runs onEntryChanged on each entry of the new filter before the listener
                    // receives it.
                    filter?.filterEntries?.forEach { filter?.onEntryChanged(it) }
                    setupFilterView()
                }
            } else if (!filterDelivered){
                setupFilterView()
            }
        }
    }

    override fun onRestoreSavedInstance(savedInstance: Bundle?) {
        super.onRestoreSavedInstance(savedInstance)
        // Restores only when no filter exists, so a filter already built from a response is not
        // overwritten.
        if (savedInstance != null && filter == null) {
            filter = savedInstance.getSerializable(KEY_MULTI_LEVEL_FILTER) as MultiLevelFilter?
        }
    }

    private fun setupFilterView() {
        listener?.onFilterResult(filter)
        filterDelivered = true
    }

    override fun onDestroy() {
        // After destroy, late responses reach setupFilterView, but no listener receives the
        // filter.
        listener = null
        super.onDestroy()
    }

    companion object {
        private const val KEY_MULTI_LEVEL_FILTER = "KEY_MULTI_LEVEL_FILTER"
    }
}
