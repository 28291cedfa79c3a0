/*
 * Single tutorial slot with an id; clone makes a new instance with the same status, check flag,
 * times and id, which the deep copy in TeacherSchedule relies on.
 */
package com.vallenix.tutor.oneonone.model;

import com.vallenix.tutor.common.data.course.Schedule;

public class TutorialSchedule extends Schedule
{
    public int id;


    public long getStartTime()
    {
        return startTime;
    }


    public long getEndTime()
    {
        return endTime;
    }


    public TutorialSchedule clone()
    {
        TutorialSchedule tt = new TutorialSchedule();
        tt.status = status;
        tt.isChecked = isChecked;
        tt.copyTime(this);
        tt.id = id;
        return tt;
    }
}
