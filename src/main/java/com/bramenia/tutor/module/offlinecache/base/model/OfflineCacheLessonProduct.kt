/*
 * Holds a cached lesson's data and derives typed values from it. Category and sale type are parsed
 * from raw strings on each read. Episode ids are collected from the nested day, card and item
 * agenda lists.
 */
package com.bramenia.tutor.module.offlinecache.base.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.model.common.DisplayLabel
import com.bramenia.tutor.model.common.Subject
import com.bramenia.tutor.model.common.lesson.LessonCategory
import com.bramenia.tutor.model.common.lesson.LessonSaleType
import com.bramenia.tutor.model.common.teacher.TeacherBasic
import com.bramenia.tutor.module.lesson.base.model.AgendaCard
import com.bramenia.tutor.module.lesson.base.model.AgendaCardByDay
import com.bramenia.tutor.module.lesson.base.model.LessonAgendaCard

/**
 * Every property has a default, so an instance can be built with no arguments.
 */
data class OfflineCacheLessonProduct(
        val lessonId: Int = 0,

        val title: String = "",

        private val lessonCategory: String = "",

        val subject: Subject? = null,

        val lessonSaleType: String = "",

        val startTime: Long = 0,

        val endTime: Long = 0,

        val teachers: List<TeacherBasic> = emptyList(),

        val displayLabels: List<DisplayLabel> = emptyList(),

        val agendaCardByDays: List<AgendaCardByDay> = emptyList()
) : BaseData() {

    /**
     * Parsed from the private raw string on every access, so it always follows that string.
     */
    val category: LessonCategory
        get() = LessonCategory.fromValue(lessonCategory)

    /**
     * True only when the parsed sale type equals TEAM.
     */
    val isTeamSale: Boolean
        get() = LessonSaleType.fromValue(lessonSaleType) == LessonSaleType.TEAM

    /**
     * Recomputed on every read into a new array. For example, two days holding one and two cards,
     * each card with two items, give six ids in list order. Empty day lists give an empty array.
     */
    val episodeIds: IntArray
        get() {
            val agendaCards: MutableList<LessonAgendaCard> = ArrayList()
            agendaCardByDays.forEach {
                agendaCards.addAll(it.agendaCards)
            }

            val agendaCardItems: MutableList<AgendaCard> = ArrayList()
            agendaCards.forEach {
                agendaCardItems.addAll(it.agendaCardItems)
            }

            // Duplicate agenda ids are kept, in the order they were collected.
            return agendaCardItems.map { it.agendaId }.toIntArray()
        }
}
