/*
 * One day's student agenda items; the day counts as scheduled only when the list is non-null and
 * non-empty.
 */
package com.vallenix.tutor.common.data.course;

import com.vallenix.tutor.data.episode.AgendaListItem;

import java.util.List;

public class StudentDailySchedule extends BaseDailySchedule {
    public List<AgendaListItem> agendaListItems;

    @Override
    public boolean hasSchedule() {
        return agendaListItems != null && !agendaListItems.isEmpty();
    }
}
