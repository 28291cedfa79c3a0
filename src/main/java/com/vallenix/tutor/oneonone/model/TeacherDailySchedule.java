/*
 * One day of a teacher's timetable, with its slots keyed by start time.
 */
package com.vallenix.tutor.oneonone.model;

import com.bramenia.tutor.infra.calendar.BaseDailySchedule;
import com.vallenix.tutor.common.data.course.Schedule;

import java.util.Map;

public class TeacherDailySchedule extends BaseDailySchedule
{
    public Map<Long, Schedule> times;
    public int state;


    /**
     * False both when times is null and when it is empty.
     */
    public boolean hasSchedule()
    {
        return times != null && !times.isEmpty();
    }
}
