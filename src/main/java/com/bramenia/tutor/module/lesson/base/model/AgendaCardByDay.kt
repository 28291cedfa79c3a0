/*
 * Groups lesson agenda cards for one day with its labels and start time; every field has a
 * default, so an empty instance can be built.
 */
package com.bramenia.tutor.module.lesson.base.model

import com.vallenix.tutor.common.model.BaseData

data class AgendaCardByDay(
        val ordinal: Int = 0,
        val agendaCards: List<LessonAgendaCard> = emptyList(),
        val labelDesc: String = "",
        val timeDesc: String = "",
        val startTime: Long = 0
) : BaseData()
