/*
 * Turns a message's epoch-millisecond time into a label, judged against the device's current date
 * and default time zone. It picks the shortest of four forms that still tells the day apart.
 */
package com.bramenia.tutor.module.systemnotification.base.time;

import com.bramenia.android.common.util.TimeUtils;

import java.util.Calendar;

/**
 * The time stamp shown above a message in the chat list: the clock time today, "昨天" and the clock
 * time yesterday, month and day within this year, and the full date before that.
 */
public final class MessageTimeFormatter {

    private MessageTimeFormatter() {
    }

    public static String formatTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        if (isSameDay(now, then)) {
            return TimeUtils.format(time, "HH:mm");
        }
        Calendar yesterday = (Calendar) now.clone();
        // Stepping back one day of the year rolls over across the year boundary. On January 1,
        // yesterday becomes December 31 of the previous year, and isSameDay still matches it.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(yesterday, then)) {
            return "昨天 " + TimeUtils.format(time, "HH:mm");
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return TimeUtils.format(time, "M月d日 HH:mm");
        }
        return TimeUtils.format(time, "yyyy年M月d日 HH:mm");
    }

    /**
     * Compares the calendar year and day of year, not the millisecond gap. So 23:59 and 00:01
     * count as different days although only two minutes apart.
     */
    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
