/*
 * A read-only view of one teacher's brief availability between startDate and endDate, held as a
 * list of ScheduleDayStatus entries with no setters.
 */
package com.vallenix.tutor.data.tutorial;

import com.vallenix.tutor.common.data.BaseData;

import java.util.List;

public class TeacherBriefSchedule extends BaseData
{
	private int teacherId;
	private long startDate;
	private long endDate;
	private List<ScheduleDayStatus> statuses;
	
	public int getTeacherId()
	{
		return teacherId;
	}
	
	public long getStartDate()
	{
		return startDate;
	}
	
	public long getEndDate()
	{
		return endDate;
	}
	
	public List<ScheduleDayStatus> getStatuses()
	{
		return statuses;
	}
}
