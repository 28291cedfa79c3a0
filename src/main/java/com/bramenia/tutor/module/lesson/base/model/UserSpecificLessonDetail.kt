/*
 * Carries one user's data for a lesson; every field has a default, so missing values come out as
 * zero, empty, false or null.
 */
package com.bramenia.tutor.module.lesson.base.model

import com.vallenix.tutor.common.model.BaseData

data class UserSpecificLessonDetail(
        val lessonId: Int = 0,
        val userSpecificAgendas: List<UserSpecificAgenda> = emptyList(),
        val rankListUrl: String? = null,
        val rankListProtoEntry: String? = null,
        val hasLessonCardRecord: Boolean = false,
        val lessonUserReportState: LessonUserReportState? = null,
        val preLessonReady: PreLessonReady? = null
) : BaseData() {

    /**
     * Returns rankListProtoEntry when it is non-null and otherwise falls back to rankListUrl, so
     * the result can still be null.
     */
    val rankListEntryUrl: String?
        get() = rankListProtoEntry ?: rankListUrl
}
