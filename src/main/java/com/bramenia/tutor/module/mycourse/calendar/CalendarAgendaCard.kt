/*
 * Holds one lesson's calendar agenda: the lesson it belongs to, a heading, a time range, a
 * mentor-view flag and its AgendaCard entries.
 */
package com.bramenia.tutor.module.mycourse.calendar

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.module.lesson.base.model.AgendaCard

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and a card can
 * be built from only the fields at hand.
 */
data class CalendarAgendaCard(val lessonId: Int = 0,
                              val lessonTitle: String = "",
                              val isMentorView: Boolean = false,
                              val agendaTitle: String = "",
                              val startTime: Long = 0,
                              val endTime: Long = 0,
                              val agendaItems: List<AgendaCard> = emptyList()) : BaseData()
