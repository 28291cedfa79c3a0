/*
 * Formats durations and epoch times as strings and measures elapsed time. The date helpers use the
 * device's default locale and time zone.
 */
package com.vallenix.tutor.live.common.util;

import com.vallenix.tutor.live.common.LiveCommonSupports;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {


    public static String formatDuration(long duration) {
        // For example, 3725000 ms gives 1 hour, 2 minutes and 5 seconds, formatted as "01:02:05";
        // an hour count of 0 drops to "mm:ss".
        long hours = duration / 3600000;
        long durMinutes = duration % 3600000 / 60000;
        long durSeconds = duration / 1000 % 60;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, durMinutes, durSeconds);
        } else {
            return String.format("%02d:%02d", durMinutes, durSeconds);
        }
    }

    public static String formatShortDuration(long duration) {
        // Minutes are not capped at 60, so 3725000 ms becomes "62:05".
        long durMinutes = duration / 60000;
        long durSeconds = duration / 1000 % 60;
        if (durMinutes > 0) {
            return String.format("%02d:%02d", durMinutes, durSeconds);
        } else {
            return String.format("00:%02d", durSeconds);
        }
    }

    public static String formatHourMinute(long epoch) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date dt = new Date(epoch);
        return sdf.format(dt);
    }

    public static String formatDate(long epoch, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date dt = new Date(epoch);
        return sdf.format(dt);
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long getServerTime() {
        return LiveCommonSupports.getDelegate().getServerTime();
    }

    /**
     * Truncates toward zero, so 1999 ms counts as 1 second; a startTime in the future gives a
     * negative result.
     */
    public static long elapsedSeconds(long startTime) {
        long now = System.currentTimeMillis();
        long seconds = (now - startTime) / 1000;
        return seconds;
    }
}
