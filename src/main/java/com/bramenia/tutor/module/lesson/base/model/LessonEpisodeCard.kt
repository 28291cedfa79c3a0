/*
 * Holds the data for one lesson episode card, with defaults for every field, and derives flags and
 * parsed enums from the raw fields through computed getters. Category and sale type are stored as
 * strings and parsed again on each read by LessonCategory.fromValue and LessonSaleType.fromValue.
 * getTeachers depends on isTeamSale and returns a fresh list built from the private teacher list.
 */
package com.bramenia.tutor.module.lesson.base.model

import android.text.TextUtils
import com.vallenix.tutor.common.model.IdName
import com.bramenia.tutor.model.common.DisplayLabel
import com.bramenia.tutor.model.common.Subject
import com.bramenia.tutor.model.common.lesson.LessonCategory
import com.bramenia.tutor.model.common.lesson.LessonSaleType
import com.bramenia.tutor.model.common.lesson.Team
import com.bramenia.tutor.model.common.teacher.TeacherBasic

data class LessonEpisodeCard
(
        val agendaCardByDays: List<AgendaCardByDay> = emptyList(),
        val displayLabels: List<DisplayLabel> = emptyList(),
        val endTime: Long = 0,
        val hiddenEnabled: Boolean = false,
        var lessonCategory: String = "",
        val lessonSaleType: String = "",
        val productId: Int = 0,
        val rankListType: String = "",
        val startTime: Long = 0,
        val subName: String = "",
        private val teachers: List<TeacherBasic> = emptyList(),
        val team: Team? = null,
        val subject: Subject? = null,
        val withMentor: Boolean = false,
        val specialActivityLesson: Boolean = false,
        var rankListUrl: String? = null,
        var hasLessonCardRecord: Boolean = false,
        var lessonUserReportState: LessonUserReportState? = null,
        var lessonPreReady: PreLessonReady? = null
        ) : IdName() {
    // TextUtils.isEmpty treats null as empty, so both a null and an empty rankListUrl hide the
    // rank list.
    val isShowRankList: Boolean
        get() = !TextUtils.isEmpty(rankListUrl)

    // A null report state counts as not shown.
    val isShowUserReport: Boolean
        get() = lessonUserReportState?.show ?: false

    // Parsed on every read from the mutable string, so a reassigned lessonCategory takes effect at
    // once.
    val category: LessonCategory
        get() = LessonCategory.fromValue(lessonCategory)

    val isTeamSale: Boolean
        get() = LessonSaleType.fromValue(lessonSaleType) == LessonSaleType.TEAM

    // The team's mentor is listed with the teachers for team sales
    fun getTeachers(): List<TeacherBasic> {
        // A new list is built on each call, so appending the mentor never changes the stored
        // teachers.
        val list: MutableList<TeacherBasic> = ArrayList(teachers)
        // Both checks must pass; a team sale with no mentor, or a sale of any other type, returns
        // only the copied teachers.
        if (isTeamSale && team?.mentor != null) {
            val teacher: TeacherBasic = team.mentor.toMentorTeacher()
            list.add(teacher)
        }
        return list
    }
}
