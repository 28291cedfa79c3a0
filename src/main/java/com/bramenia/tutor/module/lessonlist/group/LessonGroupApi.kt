/*
 * Declares the lesson group data calls: a suspending lookup of the pick assistant for a grade,
 * group and channel, and a callback-based filter load. The filter load hands the parsed entries
 * and linkage nodes to one lambda and the raw response to an optional listener.
 */
package com.bramenia.tutor.module.lessonlist.group

import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.model.user.Grade
import com.bramenia.tutor.infra.model.user.StudyPhase
import com.bramenia.tutor.module.lesson.filter.model.FilterEntry
import com.bramenia.tutor.module.lesson.filter.model.OptionLinkageNode

interface LessonGroupApi {

    /**
     * May return null, so callers must handle an absent assistant.
     */
    suspend fun getPickAssistant(grade: Grade, lessonGroupId: Int, channelId: Int): LessonGroupPickAssistant?

    fun loadFilterEntries(keyword: String?,
                          label: Int,
                          studyPhase: StudyPhase,
                          page: Int,
                          pageSize: Int,
                          filterQueries: MutableMap<String, String?>,
                          filterEntriesListener: (List<FilterEntry>, List<OptionLinkageNode>) -> Unit,
                          listener: ApiClient.ResultListener<ApiResponse>?)
}
