/*
 * A serial schedule item that can be copied whole or cut into a fixed-length slot at a given
 * start; TeacherSchedule uses both.
 */
package com.vallenix.tutor.oneonone.model;

import com.vallenix.tutor.common.data.course.Schedule;

public class SerialItemSchedule extends Schedule
{
    public int id;
    private static final long SINGLE_SCHEDULE_RANGE = 3300000L;


    public long getStartTime()
    {
        return startTime;
    }


    public long getEndTime()
    {
        return endTime;
    }


    public SerialItemSchedule clone()
    {
        SerialItemSchedule serial = new SerialItemSchedule();
        serial.status = status;
        serial.isChecked = isChecked;
        serial.copyTime(this);
        serial.id = id;
        return serial;
    }


    /**
     * Copies status, check flag and id but not this item's times: a start of 0 gives a slot ending
     * at 3300000.
     */
    public SerialItemSchedule getSingleOurSchedule(long startTime)
    {
        SerialItemSchedule schedule = new SerialItemSchedule();
        schedule.status = status;
        schedule.isChecked = isChecked;
        schedule.id = id;

        schedule.startTime = startTime;
        schedule.endTime = startTime + SINGLE_SCHEDULE_RANGE;

        return schedule;
    }
}
