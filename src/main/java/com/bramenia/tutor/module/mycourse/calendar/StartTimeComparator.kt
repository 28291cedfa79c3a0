/*
 * Orders CalendarAgendaCard values by ascending startTime for the day bucketing in
 * EpisodeCalendar.
 */
package com.bramenia.tutor.module.mycourse.calendar

internal class StartTimeComparator : Comparator<CalendarAgendaCard> {
    override fun compare(first: CalendarAgendaCard, second: CalendarAgendaCard): Int {
        return compareValues(first.startTime, second.startTime)
    }
}
