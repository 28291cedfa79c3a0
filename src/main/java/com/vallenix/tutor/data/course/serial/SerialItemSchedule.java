/*
 * A Schedule with a public id that can be copied as it is or turned into one fixed-length slot.
 * The start time, end time, status and checked state are inherited from Schedule.
 */
package com.vallenix.tutor.data.course.serial;

import android.text.format.DateUtils;

import com.vallenix.tutor.common.data.course.Schedule;

/**
 * @see {@link Schedule}
 */
public class SerialItemSchedule extends Schedule {
    /**
     * 55 × 60,000 ms = 3,300,000 ms.
     */
    private final static long SINGLE_SCHEDULE_RANGE = 55 * DateUtils.MINUTE_IN_MILLIS; // 单节排课的时间范围 55分钟
    public int id;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public SerialItemSchedule clone() {
        SerialItemSchedule schedule = new SerialItemSchedule();
        schedule.status = this.status;
        schedule.isChecked = this.isChecked;
        schedule.copyTime(this);
        schedule.id = this.id;
        return schedule;
    }

    /**
     * Keeps status, checked state and id but ignores this schedule's own times. A start of
     * 1,000,000 ms gives an end of 4,300,000 ms.
     */
    public SerialItemSchedule getSingleOurSchedule(long startTime) {
        SerialItemSchedule schedule = new SerialItemSchedule();
        schedule.status = this.status;
        schedule.isChecked = this.isChecked;
        schedule.id = this.id;
        schedule.startTime = startTime;
        schedule.endTime = startTime + SINGLE_SCHEDULE_RANGE;
        return schedule;
    }
}
