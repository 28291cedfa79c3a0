/*
 * Formats durations given in seconds as minute and second text, tests timestamp gaps against
 * thresholds, and counts days until an exam date written as "yyyy-MM-dd". Both duration formatters
 * split the seconds through formatDuration, which caps the result at 999:59. All string date
 * parsing shares the single examDateFormatter instance.
 */
package com.vallenix.android.tutorcommon.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static final int MAX_SECOND = 59;
    public static final int MAX_DURATION_FOR_QUESTION_BAR = 999;
    private static final DateFormat examDateFormatter = new SimpleDateFormat(
            "yyyy-MM-dd");

    /**
     * Example: 125 gives "02:05". Minutes can grow to three digits, up to "999:59".
     */
    public static String formatDurationForQuestionBar(int durationInSeconds) {
        int[] minuteAndSeconds = formatDuration(durationInSeconds);
        return String.format("%02d:%02d", minuteAndSeconds[0], minuteAndSeconds[1]);
    }

    /**
     * Examples: 125 gives "2分5秒", 120 gives "2分钟", 45 gives "45秒", and 0 gives "0秒".
     */
    public static String formatDurationForAnswerDesc(int durationInSeconds) {
        String desc;
        int[] minuteAndSeconds = formatDuration(durationInSeconds);
        if (minuteAndSeconds[0] > 0) {
            if (minuteAndSeconds[1] > 0) {
                desc = String.format("%d分%d秒", minuteAndSeconds[0], minuteAndSeconds[1]);

            } else {
                desc = String.format("%d分钟", minuteAndSeconds[0]);
            }
        } else {
            desc = String.format("%d秒", minuteAndSeconds[1]);
        }
        return desc;
    }

    /**
     * Returns {minutes, seconds}. From 60000 seconds (1000 minutes) upward, the result is pinned
     * at {999, 59}. Negative input gives non-positive parts, because Java division truncates: -30
     * gives {0, -30}.
     */
    private static int[] formatDuration(int durationInSeconds) {
        int[] minutesAndSeconds = new int[2];
        minutesAndSeconds[0] = durationInSeconds / 60;
        minutesAndSeconds[1] = durationInSeconds % 60;
        if (minutesAndSeconds[0] > 999) {
            minutesAndSeconds[1] = MAX_SECOND;
            minutesAndSeconds[0] = 999;
        }
        return minutesAndSeconds;
    }

    /**
     * True when end precedes start or the gap is at least duration. Example: start 1000, end 1500,
     * duration 500 gives true.
     */
    public static boolean isTimeLongEnough(long startTime, long endTime, long duration) {
        long dif = endTime - startTime;
        return dif < 0 || dif >= duration;
    }

    /**
     * A zero on either timestamp counts as long enough. Otherwise the absolute gap must strictly
     * exceed duration, so a gap equal to duration gives false.
     */
    public static boolean isLongEnough(long startTime, long endTime, long duration){
        if(startTime == 0 || endTime == 0){
            return true;
        }
        return Math.abs(endTime - startTime) > duration;
    }

    /**
     * Returns -1 when the string does not parse. Otherwise the date is read as local midnight and
     * the day count (zero or more) is returned.
     */
    public static int getExamCountDown(String examDateStr) {
        int delta = -1;
        try {
            Date date = examDateFormatter.parse(examDateStr);
            delta = getExamCountDown(date);
        } catch (ParseException ignored) {
        }
        return delta;
    }

    /**
     * Divides the gap in milliseconds by 86400000 (one day) and rounds up. Example: 14 hours ahead
     * is 0.58, which becomes 1. Past dates are clamped to 0.
     */
    public static int getExamCountDown(Date date) {
        int delta =
                (int) Math.ceil((date.getTime() - System
                        .currentTimeMillis()) / 86400000.0);
        return delta < 0 ? 0 : delta;
    }

}
