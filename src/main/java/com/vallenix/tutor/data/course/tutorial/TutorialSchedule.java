/*
 * A Schedule entry with a public id that exposes its inherited start and end times and can copy
 * itself.
 */
package com.vallenix.tutor.data.course.tutorial;

import com.vallenix.tutor.common.data.course.Schedule;

public class TutorialSchedule extends Schedule {
    public int id;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public TutorialSchedule clone() {
        TutorialSchedule schedule = new TutorialSchedule();
        schedule.status = this.status;
        schedule.isChecked = this.isChecked;
        schedule.copyTime(this);
        schedule.id = this.id;
        return schedule;
    }
}
