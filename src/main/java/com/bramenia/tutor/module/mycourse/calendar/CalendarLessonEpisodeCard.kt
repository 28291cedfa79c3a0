/*
 * Groups a lesson episode's calendar data: its lesson id, title, time range, mentor-view flag and
 * agenda cards.
 */
package com.bramenia.tutor.module.mycourse.calendar

import com.vallenix.tutor.common.model.BaseData

/**
 * Unlike CalendarAgendaCard, its list is typed to CalendarLessonAgendaCard, so each entry can
 * carry its own nested agendaCardItems.
 */
data class CalendarLessonEpisodeCard(val lessonId: Int = 0,
                                     val title: String = "",
                                     val startTime: Long = 0,
                                     val endTime: Long = 0,
                                     val mentorView: Boolean = false,
                                     val agendaCards: List<CalendarLessonAgendaCard> = emptyList()) : BaseData()
