/*
 * Expands one date range and a list of agenda items into a list of StudentDailySchedule entries,
 * one per day. The first day is the first of the month containing startDate, and days are added
 * until endDate is reached. The agendas are sorted first. One index then walks them across every
 * day, so each item is looked at once and lands in the day whose 24-hour window holds its start
 * time.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.tutor.model.common.episode.agenda.AgendaListItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 学生完整课程表
 */
public class StudentSchedule extends BaseData
{
    public long startDate;
    public long endDate;

    private List<AgendaListItem> agendas;

    public List<StudentDailySchedule> genStudentDailyScheduleList()
    {
        if (agendas != null)
        {
            // Sorts in place. The single forward pass below assumes that this order follows start
            // times.
            Collections.sort(agendas);
        }
        List<StudentDailySchedule> studentDailySchedules = new ArrayList<StudentDailySchedule>();

        int studentCourseIdx = 0;
        long currentAmDate = TimeUtils.getDayStart(startDate);
        Calendar gcal = Calendar.getInstance(TimeUtils.TIME_ZONE);
        gcal.setTimeInMillis(currentAmDate);
        // Rewinds to the first of the month, so a startDate on the 15th still yields days from the
        // 1st. The time of day is left at the day start.
        if (gcal.get(Calendar.DAY_OF_MONTH) != 1)
        {
            gcal.set(Calendar.DAY_OF_MONTH, 1);
            currentAmDate = gcal.getTimeInMillis();
        }

        while (currentAmDate < endDate)
        {
            StudentDailySchedule studentDailySchedule = new StudentDailySchedule();
            studentDailySchedule.startDate = currentAmDate;

            // studentCourseIdx is not reset per day, so the walk resumes where the previous day
            // stopped.
            while (agendas != null && studentCourseIdx < agendas.size())
            {
                AgendaListItem studentCourse = agendas.get(studentCourseIdx);
                if (studentCourse.getStartTime() >= studentDailySchedule.startDate
                        && studentCourse.getStartTime() < studentDailySchedule.startDate + 86400000L)
                {
                    // The list stays null for days with no items.
                    if (studentDailySchedule.agendaListItems == null)
                    {
                        studentDailySchedule.agendaListItems = new ArrayList<AgendaListItem>();
                    }
                    studentDailySchedule.agendaListItems.add(studentCourse);
                    ++studentCourseIdx;
                    continue;
                }
                // An item that starts after this day ends up here. The loop stops and leaves it
                // for a later day. Items before this day fall through and are skipped.
                if (studentCourse.getStartTime() >= studentDailySchedule.startDate)
                {
                    break;
                }
                ++studentCourseIdx;
            }
            studentDailySchedules.add(studentDailySchedule);
            // Each step adds a fixed 24 hours in milliseconds.
            currentAmDate += 86400000L;
        }
        return studentDailySchedules;
    }
}
