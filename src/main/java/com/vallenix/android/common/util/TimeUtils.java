/*
 * Formats second counts as minutes and seconds, capped at 999:59. Also tests whether enough time
 * has passed and counts the whole days until a "yyyy-MM-dd" exam date.
 */
package com.vallenix.android.common.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static final int MAX_DURATION_FOR_QUESTION_BAR = 999;
    public static final int MAX_SECOND = 59;

    public static String formatDurationForQuestionBar(int duration) {
        int[] minutesToSecond = formatDuration(duration);
        // Minutes can take up to three digits, so a capped value prints as "999:59".
        return String.format("%02d:%02d", minutesToSecond[0], minutesToSecond[1]);
    }

    public static String formatDurationForAnswerDesc(int duration) {
        int[] minutesToSecond = formatDuration(duration);
        if (minutesToSecond[0] > 0) {
            if (minutesToSecond[1] > 0) {
                // Examples: 125 gives "2分5秒", 120 gives "2分钟", and 45 gives "45秒".
                return String.format("%d分%d秒", minutesToSecond[0], minutesToSecond[1]);
            } else {
                return String.format("%d分钟", minutesToSecond[0]);
            }
        } else {
            return String.format("%d秒", minutesToSecond[1]);
        }
    }

    private static int[] formatDuration(int duration) {
        int minute = duration / 60;
        int second = duration % 60;
        // For example, 60000 seconds gives minute 1000, which is over the cap, so the result
        // becomes {999, 59}.
        if (minute > MAX_DURATION_FOR_QUESTION_BAR) {
            minute = MAX_DURATION_FOR_QUESTION_BAR;
            second = MAX_SECOND;
        }
        return new int[]{minute, second};
    }

    public static boolean isTimeLongEnough(long startTime, long endTime, long targetTime) {
        long duration = endTime - startTime;
        // A negative difference, where end comes before start, is also treated as long enough.
        return duration < 0 || duration >= targetTime;
    }

    private static final DateFormat examDateFormatter = new SimpleDateFormat("yyyy-MM-dd");
    public static int getExamCountDown(String examDateStr) {
        // -1 signals an unparseable string; 0 is kept for dates that are today or already past.
        int countDown = -1;
        try {
            Date examDate = examDateFormatter.parse(examDateStr);
            countDown = getExamCountDown(examDate);
        } catch (ParseException e) {
        }
        return countDown;
    }

    public static int getExamCountDown(Date examDate) {
        long diff = examDate.getTime() - System.currentTimeMillis();
        // A parsed date is local midnight. At 18:00 the day before, diff is 6 hours, which is 0.25
        // days, and ceil makes it 1. On the exam day itself, diff is negative and is clamped to 0.
        int countDown = (int) Math.ceil(diff / 86400000.0);
        return countDown < 0 ? 0 : countDown;
    }
}
