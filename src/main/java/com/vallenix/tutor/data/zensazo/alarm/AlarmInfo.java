/*
 * Holds one alarm's settings (enable flag, hour and minute of day, ring and snooze flags) plus a
 * pending snooze time, and turns them into epoch milliseconds. snooze reads the clock through
 * getCurrTime, adds the delay and stores the result in snoozeHour and snoozeMinute, which
 * clearSnooze resets. getAlarmTime and getSnoozeTime both go through getTime, which moves a time
 * already passed today forward by one day.
 */
package com.vallenix.tutor.data.zensazo.alarm;

import com.vallenix.android.tutorcommon.data.BaseData;

import java.util.Calendar;

public class AlarmInfo extends BaseData {
    private int id;
    private boolean enable;
    private int hour;
    private int minute;
    private boolean ring; // 响铃
    private boolean snooze;
    private int snoozeHour;
    private int snoozeMinute;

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

    public void toggle() {
        this.enable = !enable;
    }

    /**
     * Adds the delay to the current minute and carries at most one hour. For example, at 23:50
     * with minute 15, minutes becomes 65 and then 5, and hour 24 wraps to 0, giving 00:05.
     */
    public void snooze(int minute) {
        this.snooze = true;
        int[] ints = getCurrTime();

        int hour = ints[0];
        int minutes = ints[1] + minute;

        if (minutes >= 60) {
            minutes %= 60;

            hour = hour + 1;
            if (hour >= 24) {
                hour %= 24;
            }
        }

        this.snoozeHour = hour;
        this.snoozeMinute = minutes;
    }

    /**
     * Zeroing the stored time means getSnoozeTime would then compute midnight, rolled to the next
     * day.
     */
    public void clearSnooze() {
        this.snooze = false;
        this.snoozeHour = 0;
        this.snoozeMinute = 0;
    }

    public long getAlarmTime() {
        return getTime(hour, minute, true);
    }

    /**
     * Rolls to tomorrow like the alarm, so a snooze past midnight is not in today's past.
     */
    public long getSnoozeTime() {
        return getTime(this.snoozeHour, this.snoozeMinute, true);
    }

    /**
     * Takes today's date from the device clock, replaces hour and minute, and zeroes seconds while
     * milliseconds keep their current value. When roll is true and the result is earlier than now,
     * it adds 86400000 ms, one day. For example, at 22:00 a request for 07:00 gives tomorrow
     * 07:00. A request for 22:00 made at 22:00:30 also rolls, because the seconds were zeroed.
     */
    public static long getTime(int hour, int min, boolean roll) {
        Calendar calendar = Calendar.getInstance();
        long currentTimeInMillis = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        long alarmTime = calendar.getTimeInMillis();
        if (roll && alarmTime < currentTimeInMillis) {
            alarmTime += 86400000L;  // 应该是第二天响铃
        }
        return alarmTime;
    }

    /**
     * Returns a two-element array: index 0 is the hour of day (0–23) and index 1 is the minute,
     * both read from one Calendar instance so they come from the same instant.
     */
    public static int[] getCurrTime() {
        Calendar calendar = Calendar.getInstance();
        int nowH = calendar.get(Calendar.HOUR_OF_DAY);
        int nowM = calendar.get(Calendar.MINUTE);
        return new int[]{nowH, nowM};
    }
}
