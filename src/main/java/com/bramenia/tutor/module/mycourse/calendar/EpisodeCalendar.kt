/*
 * Turns a range of lesson episode cards into one schedule per day. Each lesson's agenda cards are
 * flattened into CalendarAgendaCard values that carry the lesson id, title and mentor flag, then
 * sorted by start time. A single pass then walks the days from the start of startDate's day to the
 * end of endDate's day. Each sorted card lands in the day whose 86,400,000 ms window holds its
 * startTime.
 */
package com.bramenia.tutor.module.mycourse.calendar

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.android.common.util.TimeUtils

/**
 * 每日课程表
 */
internal data class EpisodeCalendar(
    val startDate: Long = 0,
    val endDate: Long = 0,
    val episodeCalendarCardItems: List<CalendarLessonEpisodeCard> = emptyList()
) : BaseData() {

    fun genStudentDailyScheduleList(): List<StudentDailySchedule> {
        val calendarAgendaCardList = episodeCalendarCardItems.
            flatMap { lessonEpisodeCard ->
                return@flatMap lessonEpisodeCard.agendaCards.map {
                    CalendarAgendaCard(
                        lessonId = lessonEpisodeCard.lessonId,
                        lessonTitle = lessonEpisodeCard.title,
                        isMentorView = lessonEpisodeCard.mentorView,
                        agendaTitle = it.title,
                        startTime = it.startTime,
                        endTime = it.endTime,
                        agendaItems = it.agendaCardItems
                    )
                }
        }.toMutableList().apply {
            // Sorting by ascending startTime is what lets the day loop below use one
            // forward-moving index instead of rescanning the whole list for each day.
            if (size > 1) {
                sortWith(StartTimeComparator())
            }
        }
        // index is shared across all days, so each card is looked at in order and is never
        // revisited once consumed or skipped.
        var index = 0
        val dailyScheduleList = mutableListOf<StudentDailySchedule>()
        var currentDailySchedule: StudentDailySchedule
        var currentStartTime = TimeUtils.getStartOfDay(startDate)
        var currentAgendaCard: CalendarAgendaCard
        val endDate = TimeUtils.getEndOfDay(endDate)
        // A day schedule is emitted for every fixed 86,400,000 ms step in the range, even when no
        // card falls on that day.
        while (currentStartTime < endDate) {
            currentDailySchedule = StudentDailySchedule()
            currentDailySchedule.startDate = currentStartTime
            while (index < calendarAgendaCardList.size) {
                currentAgendaCard = calendarAgendaCardList[index]
                // 86400000L: one day in milliseconds
                if (currentAgendaCard.startTime >= currentDailySchedule.startDate
                    && currentAgendaCard.startTime < currentDailySchedule.startDate + 86400000L) {
                    // agendaListItems stays null for days with no cards; it is only created when
                    // the first card for that day is found.
                    if (currentDailySchedule.agendaListItems == null) {
                        currentDailySchedule.agendaListItems = mutableListOf()
                    }
                    currentDailySchedule.agendaListItems!!.add(currentAgendaCard)
                    index++
                } else {
                    // A card later than this day stops the inner loop and is kept for a later day.
                    // For example, with day start D, a card at D+90,000,000 breaks here and is
                    // added on the next pass, whose window is D+86,400,000 up to D+172,800,000. A
                    // card earlier than this day belongs to no day in the range and is skipped.
                    if (currentAgendaCard.startTime >= currentDailySchedule.startDate) {
                        break
                    }
                    index++
                }
            }
            dailyScheduleList.add(currentDailySchedule)
            currentStartTime = currentDailySchedule.startDate + 86400000L
        }
        return dailyScheduleList
    }

}
