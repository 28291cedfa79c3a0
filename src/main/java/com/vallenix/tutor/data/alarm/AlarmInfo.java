/*
 * Keeps one alarm's on/off state, hour and minute, ring flag and an optional snooze time, and
 * turns them into epoch milliseconds for scheduling. snooze sets the snooze time relative to the
 * current clock, and clearSnooze resets it. getAlarmTime and getSnoozeTime both go through
 * getTime, which picks the next moment matching an hour and minute.
 */
package com.vallenix.tutor.data.alarm;

import android.app.AlarmManager;

import com.vallenix.android.common.data.BaseData;

import java.util.Calendar;

public class AlarmInfo extends BaseData {

	private int id;
	private boolean enable; // 状态
	private int hour; // 闹钟的小时
	private int minute; // 闹钟的分钟
	private boolean ring; // 是否响铃
	private boolean snooze;
	private int snoozeHour; // 稍后提醒时间-小时
	private int snoozeMinute; // 稍后提醒时间-分钟

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public boolean isRing() {
		return ring;
	}

	public void setRing(boolean ring) {
		this.ring = ring;
	}

	public boolean isSnooze() {
		return snooze;
	}

	public void setSnooze(boolean snooze) {
		this.snooze = snooze;
	}

	public int getSnoozeHour() {
		return snoozeHour;
	}

	public void setSnoozeHour(int snoozeHour) {
		this.snoozeHour = snoozeHour;
	}

	public int getSnoozeMinute() {
		return snoozeMinute;
	}

	public void setSnoozeMinute(int snoozeMinute) {
		this.snoozeMinute = snoozeMinute;
	}
	
	/**
	 * 切换开关
	 */
	public void toggle () {
		enable = !enable;
	}
	
	/**
	 * 稍后提醒
	 * @param delayMinute n分钟后提醒
	 */
	public void snooze (int delayMinute) {
		// The snooze time is taken from the current clock, not from the alarm's own hour and
		// minute.
		this.snooze = true;
		int[] currTime = getCurrTime();
		int snoozeHour = currTime[0];
		int snoozeMinute = currTime[1] + delayMinute;
		
		// Minutes past 60 carry one hour, and hour 24 wraps to 0: at 23:50 with a 15-minute delay,
		// minute 65 becomes 5 and hour 24 becomes 0, giving 00:05.
		if (snoozeMinute >= 60) {
			snoozeMinute %= 60;
			snoozeHour ++;
			if (snoozeHour >= 24) {
				snoozeHour %= 24;
			}
		}
		this.snoozeHour = snoozeHour;
		this.snoozeMinute = snoozeMinute;
	}
	
	/**
	 * 清除稍后提醒
	 */
	public void clearSnooze () {
		// Zeroing the time along with the flag means a cleared alarm reports 00:00 from
		// getSnoozeHour and getSnoozeMinute.
		this.snooze = false;
		this.snoozeHour = 0;
		this.snoozeMinute = 0;
	}
	
	/**
	 * 获取闹钟设定的闹钟时间
	 */
	public long getAlarmTime () {
		// The isAlarm argument is never read by getTime, so it does not change the result.
		return getTime(hour, minute, true);
	}
	
	/**
	 * 获取稍后提醒时间
	 */
	public long getSnoozeTime () {
		return getTime(snoozeHour, snoozeMinute, false);
	}
	
	
	/**
	 * 根据时间获取timestamp
	 */
	public static long getTime(int hour, int minute, boolean isAlarm){
		// Only hour, minute and second are overwritten, so the date stays today and the
		// milliseconds keep the current clock's value.
		Calendar c = Calendar.getInstance();
		long sysMillis = c.getTimeInMillis();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		long timeMillis = c.getTimeInMillis();
		
		// A time that is already past rolls to tomorrow, for alarms and snooze times alike.
		if (timeMillis < sysMillis) {
			timeMillis += AlarmManager.INTERVAL_DAY;
		}
		return timeMillis;
	}
	
	/**
	 * 获取当前系统时间 
	 * @return int[2] {hour, minute}
	 */
	public static int[] getCurrTime() {
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		return new int[] {hour, minute};
	}

}
