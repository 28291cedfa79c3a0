/*
 * Splits student agendas into one StudentDailySchedule per day, from the midnight of startDate's
 * day up to endDate, using a sorted single-pass walk with a shared index.
 */
package com.vallenix.tutor.common.data.course;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.util.TimeUtils;
import com.vallenix.tutor.data.episode.AgendaListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StudentSchedule extends BaseData {
    public long startDate;

    public long endDate;

    private List<AgendaListItem> agendas;

    /**
     * Each call re-sorts agendas in place and builds new day objects; a null agendas list yields
     * only empty days. Items that start before the first midnight are skipped, and items that
     * start after the last bucket are never placed.
     */
    public List<StudentDailySchedule> genStudentDailyScheduleList() {
        if (agendas != null) {
            Collections.sort(agendas);
        }
        int idx = 0;
        List<StudentDailySchedule> studentDailySchedules = new ArrayList<>();
        // Example: with startDate at 15:00 on day D and endDate at 11:00 on D+1, buckets start at
        // D 00:00 and D+1 00:00, giving two days.
        for (long date = TimeUtils.getStartOfDay(startDate); date < endDate; date += 86400000L) {
            StudentDailySchedule studentDailySchedule = new StudentDailySchedule();
            studentDailySchedule.startDate = date;
            // pick all items of this day
            while (agendas != null && idx < agendas.size()) {
                AgendaListItem agenda = agendas.get(idx);
                if (agenda.getStartTime() >= studentDailySchedule.startDate
                        && agenda.getStartTime() < studentDailySchedule.startDate + 86400000L) {
                    // A day's list is created only when an item lands in it, so empty days keep
                    // null, which hasSchedule reports as no schedule.
                    if (studentDailySchedule.agendaListItems == null) {
                        studentDailySchedule.agendaListItems = new ArrayList<>();
                    }
                    studentDailySchedule.agendaListItems.add(agenda);
                    idx++;
                } else if (agenda.getStartTime() >= studentDailySchedule.startDate) {
                    break;
                } else {
                    idx++;
                }
            }
            studentDailySchedules.add(studentDailySchedule);
        }
        return studentDailySchedules;
    }
}
