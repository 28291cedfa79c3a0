/*
 * Source of one paged lesson request whose response feeds two callbacks: the parsed filter entries
 * and root nodes, and the raw response for the list listener.
 */
package com.bramenia.tutor.module.lessonlist.advice

import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.module.lesson.filter.model.FilterEntry
import com.bramenia.tutor.module.lesson.filter.model.OptionLinkageNode

interface FilterRepository {
    fun requestFilterEntries(startCursor: String?, limit: Int, lessonType: Int, gradeId: Int ,filterQueries: Map<String, String>, listener: ApiClient.ResultListener<ApiResponse>?, filterEntriesListener: ((List<FilterEntry>?, List<OptionLinkageNode>?) -> Unit))
}
