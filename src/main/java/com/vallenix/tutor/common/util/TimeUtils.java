/*
 * Reads the clock through currentTimeMillis, which every alias getter calls, and formats times
 * with patterns in the default locale and time zone. The day tests compare local midnights from
 * getDayStart instead of dividing by DAY_MILLIS, so they follow calendar days in the device's
 * zone.
 */
package com.vallenix.tutor.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers of the course screens: the current time, day boundaries (local time zone) and the
 * date texts shown on cards and lists.
 */
public class TimeUtils {
    /**
     * This is 86,400,000 ms, and a calendar day across a daylight-saving change can be shorter or
     * longer than that.
     */
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return currentTimeMillis();
    }

    public static long getCurrentTime() {
        return currentTimeMillis();
    }

    public static long now() {
        return currentTimeMillis();
    }

    public static String format(long time, String pattern) {
        // A new SimpleDateFormat is made on every call because that class is not thread-safe and
        // must not be shared across threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Midnight (local time) of the day that holds the given time.
     */
    public static long getDayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Clearing hour, minute, second and millisecond keeps the date: a time of 19:30:15.250
        // gives 00:00:00.000 of that same day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getDayStartTime(long time) {
        return getDayStart(time);
    }

    public static long getStartOfDay(long time) {
        return getDayStart(time);
    }

    public static boolean isToday(long time) {
        return getDayStart(time) == getDayStart(currentTimeMillis());
    }

    public static boolean isTomorrow(long time) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTimeInMillis(getDayStart(currentTimeMillis()));
        // Adds one calendar day instead of DAY_MILLIS, so tomorrow's midnight is still found when
        // today is 23 or 25 hours long.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        return getDayStart(time) == tomorrow.getTimeInMillis();
    }

    public static boolean isThisYear(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(currentTimeMillis());
        // Compares calendar year fields in the local time zone, not a difference in milliseconds.
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR);
    }

    /**
     * Month and day, e.g. "3月8日".
     */
    public static String formatDate(long time) {
        return format(time, "M月d日");
    }

    /**
     * Year, month and day, e.g. "2020年3月8日".
     */
    public static String formatDateWithYear(long time) {
        return format(time, "yyyy年M月d日");
    }

    /**
     * A time stamp as shown under comments: without the year in the current year.
     */
    public static String formatTime(long time) {
        return isThisYear(time) ? format(time, "MM-dd HH:mm") : format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Clock times of a span within one day, e.g. "19:00-20:30".
     */
    public static String formatTimeRange(long startTime, long endTime) {
        // Does not check that both ends fall on one day, so an end after midnight shows only its
        // clock time.
        return format(startTime, "HH:mm") + "-" + format(endTime, "HH:mm");
    }

    /**
     * A span with its date, e.g. "2020.03.08 19:00-20:30"; the end carries its own date when it
     * falls on another day.
     */
    public static String formatTimePeriod(long startTime, long endTime) {
        String start = format(startTime, "yyyy.MM.dd HH:mm");
        // For example, 23:00 to 01:00 the next day fails this test, so the end is written with its
        // full date.
        String end = getDayStart(startTime) == getDayStart(endTime)
                ? format(endTime, "HH:mm")
                : format(endTime, "yyyy.MM.dd HH:mm");
        return start + "-" + end;
    }
}
