/*
 * Holds one day's agenda cards for a student calendar and reports whether that day has any.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import com.bramenia.tutor.infra.calendar.BaseDailySchedule;

import java.util.List;

public class StudentDailySchedule extends BaseDailySchedule {
    public List<CalendarAgendaCard> agendaListItems;

    @Override
    public boolean hasSchedule() {
        // A null list and an empty list both mean no schedule.
        return agendaListItems != null && !agendaListItems.isEmpty();
    }
}
