/*
 * Read-only record of one teacher's availability between a start and an end date, with one
 * ScheduleDayStatus per entry. It has getters but no setters in this class.
 */
package com.vallenix.tutor.oneonone.model;

import com.vallenix.tutor.common.model.BaseData;

import java.util.List;

public class TeacherBriefSchedule extends BaseData {
    private int teacherId;
    private long startDate;
    private long endDate;
    private List<ScheduleDayStatus> statuses;

    public int getTeacherId() {
        return teacherId;
    }

    public long getStartDate() {
        return this.startDate;
    }

    public long getEndDate() {
        return this.endDate;
    }

    public List<ScheduleDayStatus> getStatuses() {
        return this.statuses;
    }
}
