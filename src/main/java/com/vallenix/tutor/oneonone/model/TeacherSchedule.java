/*
 * Holds a teacher's timetable between startDate and endDate as tutorial slots and serial items,
 * and derives a single sorted timeline and a per-day split from them. createGeneralTimes builds
 * the timeline lazily: tutorial slots as they are, each serial item expanded into hour-stepped
 * slots, then sorted by Schedule's natural order. getGeneralTimes, clone and
 * genTeacherDayScheduleList all build it first, and it is then cached, so later edits to the two
 * source lists do not show up in it.
 */
package com.vallenix.tutor.oneonone.model;

import com.vallenix.tutor.common.util.TimeUtils;
import com.vallenix.tutor.common.model.BaseData;
import com.google.gson.annotations.SerializedName;
import com.vallenix.tutor.common.data.course.Schedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TeacherSchedule extends BaseData
{
    public long startDate;
    public long endDate;

    @SerializedName("times")
    public List<TutorialSchedule> tutorialSchedules;
    @SerializedName("serialItems")
    public List<SerialItemSchedule> serialItemSchedules;
    /**
     * Null until first built; it then holds the tutorial slot objects themselves, so changes to a
     * slot show up in both lists.
     */
    private List<Schedule> generalTimes;


    public TeacherSchedule clone()
    {
        createGeneralTimes();

        TeacherSchedule schedule = new TeacherSchedule();
        schedule.startDate = startDate;
        schedule.endDate = endDate;
        // createGeneralTimes has just run, so the copy gets a filled timeline, not null.
        schedule.generalTimes = (List<Schedule>) cloneScheduleListFrom(generalTimes);
        schedule.tutorialSchedules = (List<TutorialSchedule>) cloneScheduleListFrom(tutorialSchedules);
        schedule.serialItemSchedules = (List<SerialItemSchedule>) cloneScheduleListFrom(serialItemSchedules);
        return schedule;
    }


    private void createGeneralTimes()
    {
        if (generalTimes != null)
        {
            return;
        }
        generalTimes = new ArrayList<>();
        if (tutorialSchedules != null)
        {
            generalTimes.addAll(tutorialSchedules);
        }
        if (serialItemSchedules != null)
        {
            for (SerialItemSchedule serialItem : serialItemSchedules)
            {
                generalTimes.addAll(getSingleHourSerialSchedules(serialItem));
            }
        }
        Collections.sort(generalTimes);
    }


    /**
     * Null stays null in the copy; each element's own clone override keeps its concrete subtype.
     */
    private List<? extends Schedule> cloneScheduleListFrom(List<? extends Schedule> originTimes)
    {
        if (originTimes == null)
        {
            return null;
        }
        List<Schedule> times = new ArrayList<>();
        for (Schedule origin : originTimes)
        {
            times.add(origin.clone());
        }
        return times;
    }


    public List<Schedule> getGeneralTimes()
    {
        createGeneralTimes();
        return generalTimes;
    }


    private List<SerialItemSchedule> getSingleHourSerialSchedules(SerialItemSchedule serialItem)
    {
        List<SerialItemSchedule> list = new ArrayList<>();
        // One slot per whole hour of the span, plus one: a span of 7200000 gives slots at start,
        // start+3600000 and start+7200000, and a span of 5400000 truncates to 1 and gives 2.
        int size = (int) ((serialItem.endTime - serialItem.startTime) / 3600000L) + 1;
        for (int j = 0; j < size; j++)
        {
            long tempDate = serialItem.startTime + j * 3600000L;
            SerialItemSchedule serialNew = serialItem.getSingleOurSchedule(tempDate);
            list.add(serialNew);
        }
        return list;
    }


    /**
     * Walks the sorted timeline once, moving timeIndex only forward across 86400000-long day
     * windows; the list is empty when the first day is not before endDate.
     */
    public List<TeacherDailySchedule> genTeacherDayScheduleList()
    {
        createGeneralTimes();

        List<TeacherDailySchedule> scheduleList = new ArrayList<>();

        // if starDate has passed today, just use today
        long currentStartDate = startDate > TimeUtils.getDayStartTime(System.currentTimeMillis()) ? startDate : TimeUtils
                .getDayStartTime(System.currentTimeMillis());
        int timeIndex = 0;

        while (currentStartDate < endDate)
        {
            TeacherDailySchedule daySchedule = new TeacherDailySchedule();
            daySchedule.startDate = currentStartDate;
            // Timeline 遍历，最多把TimeLine过一遍.
            while (generalTimes != null && timeIndex < generalTimes.size())
            {
                Schedule time = generalTimes.get(timeIndex);
                if (time.startTime >= daySchedule.startDate && time.startTime < daySchedule.startDate + 86400000L)
                {
                    if (daySchedule.times == null)
                    {
                        daySchedule.times = new HashMap<>();
                    }
                    // Slots with equal start times share a key, so only the last one is kept; days
                    // with no slots keep times null.
                    daySchedule.times.put(time.startTime, time);
                    timeIndex++;

                }
                else if (time.startTime < daySchedule.startDate)
                {
                    timeIndex++;
                }
                else
                {
                    break;
                }
            }

            scheduleList.add(daySchedule);
            currentStartDate += 86400000L;
        }
        return scheduleList;
    }
}
