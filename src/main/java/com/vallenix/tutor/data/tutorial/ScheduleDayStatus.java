/*
 * Stores a day's morning, afternoon and evening availability as raw strings and parses each into a
 * BriefStatus on every read.
 */
package com.vallenix.tutor.data.tutorial;

import android.text.TextUtils;

import com.vallenix.tutor.common.data.BaseData;

public class ScheduleDayStatus extends BaseData
{
	public enum BriefStatus
	{
		available,
		unavailable,
		unknown
	}
	private String morningStatus;
	private String afternoonStatus;
	private String eveningStatus;
	
	public BriefStatus getMorningStatus()
	{
		return parseStatus(morningStatus);
	}
	
	public BriefStatus getAfternoonStatus()
	{
		return parseStatus(afternoonStatus);
	}
	
	public BriefStatus getEveningStatus()
	{
		return parseStatus(eveningStatus);
	}

	/**
	 * Compares against the exact constant names, so null, empty or "Available" all yield unknown.
	 */
	private BriefStatus parseStatus(String status)
	{
		return TextUtils.equals(status, BriefStatus.available.name()) ? BriefStatus.available :
			TextUtils.equals(status, BriefStatus.unavailable.name()) ? BriefStatus.unavailable : BriefStatus.unknown;
	}
}
