/*
 * Describes one lesson product entry with its schedule, teachers, display labels, optional coming
 * agenda and task. Category and sale type are stored as raw strings and turned into enum values
 * only when they are read.
 */
package com.bramenia.tutor.module.mycourse.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.DisplayLabel
import com.bramenia.tutor.model.common.lesson.LessonCategory
import com.bramenia.tutor.model.common.lesson.LessonSaleType
import com.bramenia.tutor.model.common.teacher.TeacherBasic
import com.bramenia.tutor.module.lesson.base.model.LessonAgendaCardTask

data class LessonProductListItem(
        val lessonId: Int,
        val productId: Int = 0,
        private val lessonCategory: String = "",
        private val lessonSaleType: String = "",
        val displayLabels: List<DisplayLabel> = listOf(),
        val title: String = "",
        val startTime: Long = 0L,
        val endTime: Long = 0L,
        val teachers: List<TeacherBasic> = listOf(),
        val comingAgenda: ComingAgenda? = null,
        val task: LessonAgendaCardTask? = null,
        val finished: Boolean = false,
        val mentorView: Boolean = false
) : BaseData() {

    fun getLessonCategory(): LessonCategory = LessonCategory.fromValue(lessonCategory)

    fun isTeamSale(): Boolean {
        // True only when the stored sale-type string converts to LessonSaleType.TEAM.
        return LessonSaleType.fromValue(lessonSaleType) == LessonSaleType.TEAM
    }
}
