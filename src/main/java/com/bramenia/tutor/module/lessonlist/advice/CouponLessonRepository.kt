/*
 * Fetches the coupon lesson page through LessonListService and wraps both callers' listeners in
 * FilterRequestCallback. The callback parses filter data out of the response, so the presenter
 * gets the filter and the page from one request.
 */
package com.bramenia.tutor.module.lessonlist.advice

import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.module.lesson.filter.model.FilterEntry
import com.bramenia.tutor.module.lesson.filter.model.OptionLinkageNode
import com.bramenia.tutor.module.lessonlist.base.api.LessonListService

class CouponLessonRepository(apiManager: AuthProvider): FilterRepository {

    /**
     * The service is created on the first request and reused for every later one.
     */
    private val apiLazy = lazy { LessonListService(apiManager) }

    private fun getApi() = apiLazy.value


    override fun requestFilterEntries(startCursor: String?, limit: Int, lessonType: Int, gradeId: Int, filterQueries: Map<String, String>, listener: ApiClient.ResultListener<ApiResponse>?, filterEntriesListener: ((List<FilterEntry>?, List<OptionLinkageNode>?) -> Unit)) {
        getApi().couponLessons(startCursor, limit, lessonType, gradeId, filterQueries, FilterRequestCallback(filterEntriesListener, listener))
    }

}
