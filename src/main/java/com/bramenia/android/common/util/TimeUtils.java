/*
 * Keeps the app's clock aligned with the server and formats epoch-millisecond times in the
 * Asia/Shanghai zone with Chinese labels. saveServerTime records the server-minus-device offset,
 * for example from a time parsed by parseServerTime. Every "now" method, day check, relative date
 * and countdown reads currentTimeMillis, so all of them shift once the offset is saved. Day
 * boundaries come from a Calendar in the fixed zone, not the device's zone, and every formatter is
 * created fresh for each call.
 */
package com.bramenia.android.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Pair;

/**
 * Time helpers of the app. Times are epoch milliseconds, shown in China time (the service's
 * zone). The clock follows the server: {@link #saveServerTime(long)} stores the offset between the
 * server's clock and the device's, and {@link #currentTimeMillis()} adds it.
 */
public class TimeUtils {

    /**
     * A fixed zone, so day boundaries and formatted text are the same whatever zone the device is
     * set to.
     */
    public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("Asia/Shanghai");
    /**
     * The same object as TIME_ZONE.
     */
    public static final TimeZone timeZone = TIME_ZONE;

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, since Calendar counts Sunday as 1.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /** Server time minus device time, in ms. */
    private static volatile long serverTimeOffset = 0L;

    // ---- clock ----

    public static long currentTimeMillis() {
        // The offset starts at 0, so before saveServerTime runs this is the device clock.
        return System.currentTimeMillis() + serverTimeOffset;
    }

    public static long getCurrentTimeMillis() {
        return currentTimeMillis();
    }

    public static long now() {
        return currentTimeMillis();
    }

    public static long currentTime() {
        return currentTimeMillis();
    }

    public static long getCurrentTime() {
        return currentTimeMillis();
    }

    public static long a() {
        return currentTimeMillis();
    }

    public static long currentTimestamp() {
        return currentTimeMillis();
    }

    public static long getTimestamp() {
        return currentTimeMillis();
    }

    public static long timestamp() {
        return currentTimeMillis();
    }

    public static long timeStamp() {
        return currentTimeMillis();
    }

    public static long nanoTime() {
        // Monotonic and unrelated to the epoch or the server offset; only the difference between
        // two calls means anything.
        return System.nanoTime();
    }

    public static long getServerTime() {
        return currentTimeMillis();
    }

    public static long getServerTimeOffset() {
        return serverTimeOffset;
    }

    public static void saveServerTime(long serverTimeMs) {
        // The offset is fixed at the moment of the call: if the server reads 10:00:05 while the
        // device reads 10:00:00, later reads add 5000 ms. If the device clock changes afterwards,
        // currentTimeMillis moves with it.
        serverTimeOffset = serverTimeMs - System.currentTimeMillis();
    }

    /** Parses an HTTP Date header (RFC 1123); 0 when it cannot be read. */
    public static long parseServerTime(String serverDate) {
        if (serverDate == null || serverDate.isEmpty()) {
            return 0L;
        }
        // A new formatter per call, since SimpleDateFormat is not thread-safe. Locale.US makes the
        // English day and month names parse whatever the device language is.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date date = format.parse(serverDate);
            return date == null ? 0L : date.getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    public static String currentDateString() {
        return format(currentTimeMillis(), "yyyy-MM-dd");
    }

    // ---- days ----

    private static Calendar calendar(long time) {
        // A fresh Calendar in the fixed zone on each call, so callers may change its fields
        // freely.
        Calendar calendar = Calendar.getInstance(TIME_ZONE);
        calendar.setTimeInMillis(time);
        return calendar;
    }

    public static long startOfDay(long time) {
        Calendar calendar = calendar(time);
        // Zeroing the time fields keeps the date: 15:20 Shanghai time becomes 00:00 of the same
        // day, which is 16:00 UTC of the day before.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getStartOfDay(long time) {
        return startOfDay(time);
    }

    public static long getDayStart(long time) {
        return startOfDay(time);
    }

    public static long getDayStartTime(long time) {
        return startOfDay(time);
    }

    public static long getDayStartMillis(long time) {
        return startOfDay(time);
    }

    /** The start of the day that holds the time, in ms (callers divide differences by a day). */
    public static long toDays(long time) {
        // Not a day count: it returns the same midnight in milliseconds as startOfDay.
        return startOfDay(time);
    }

    /** The last millisecond of the day that holds the time. */
    public static long endOfDay(long time) {
        Calendar calendar = calendar(startOfDay(time));
        // Adds a calendar day rather than a fixed 24 hours, then steps back 1 ms to 23:59:59.999.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    public static long getEndOfDay(long time) {
        return endOfDay(time);
    }

    public static boolean isSameDay(long time1, long time2) {
        return startOfDay(time1) == startOfDay(time2);
    }

    /** Whether the time falls on today. */
    public static boolean isSameDay(long time) {
        return isSameDay(time, currentTimeMillis());
    }

    public static boolean isToday(long time) {
        return isSameDay(time, currentTimeMillis());
    }

    public static boolean isThisYear(long time) {
        // Compares the calendar years of both times in the fixed zone.
        return calendar(time).get(Calendar.YEAR) == calendar(currentTimeMillis()).get(Calendar.YEAR);
    }

    /** The day of week as the Chinese numeral that follows 周/星期 (日 for Sunday). */
    public static String getWeekDay(long time) {
        // Sunday is 1 in Calendar, so it maps to index 0.
        return WEEK_DAYS[calendar(time).get(Calendar.DAY_OF_WEEK) - 1];
    }

    // ---- formatting ----

    public static String format(long time, String pattern) {
        // A new formatter per call, with Locale.CHINA and the fixed zone; an invalid pattern
        // throws IllegalArgumentException here.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TIME_ZONE);
        return format.format(new Date(time));
    }

    public static String formatWithPattern(long time, String pattern) {
        return format(time, pattern);
    }

    /** Hour and minute, e.g. 09:30. */
    public static String formatTime(long time) {
        return format(time, "HH:mm");
    }

    public static String formatTime(long time, String pattern) {
        return format(time, pattern);
    }

    /** Month and day, e.g. 3月8日. */
    public static String formatDate(long time) {
        return format(time, "M月d日");
    }

    public static String formatDate(long time, String pattern) {
        return format(time, pattern);
    }

    /** Month and day, with the year in front when the time is not in this year. */
    public static String formatDate(long time, boolean yearIfNotThisYear) {
        // Without the flag, or within the current year, this falls through to the short month-day
        // form.
        if (yearIfNotThisYear && !isThisYear(time)) {
            return format(time, "yyyy年M月d日");
        }
        return formatDate(time);
    }

    public static String formatDateMonth(long time) {
        return format(time, "M月d日");
    }

    public static String formatDateTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatStartTime(long time) {
        return format(time, "M月d日 HH:mm");
    }

    public static String formatEndTime(long time) {
        // Uses the same pattern as formatStartTime.
        return format(time, "M月d日 HH:mm");
    }

    public static String formatTodayTime(long time) {
        return "今天 " + formatTime(time);
    }

    /** 今天 / 昨天 / 明天 for near days, else the date (with its year when another year). */
    public static String formatRelativeDate(long time, boolean yearIfNotThisYear) {
        // Both ends are midnights in the fixed zone, so the difference divides into whole days: a
        // time late yesterday against now early today gives -1.
        long dayDiff = (startOfDay(time) - startOfDay(currentTimeMillis())) / DAY;
        if (dayDiff == 0) {
            return "今天";
        } else if (dayDiff == -1) {
            return "昨天";
        } else if (dayDiff == 1) {
            return "明天";
        }
        return formatDate(time, yearIfNotThisYear);
    }

    /** Minutes and seconds of a duration in ms, e.g. 03:07 (hours in front when needed). */
    public static String formatMs(long ms) {
        // Negative durations show as 00:00. 187000 ms is 187 s, or 0 h, 3 min and 7 s, so 03:07;
        // 3723000 ms gives 1:02:03.
        long totalSeconds = Math.max(0, ms) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** 09:00-10:30 */
    public static String formatTimeRange(long startTime, long endTime) {
        return formatTime(startTime) + "-" + formatTime(endTime);
    }

    public static String formatPeriodTime(long startTime, long endTime) {
        // Always shows the start date, even when the end falls on another day.
        return formatDate(startTime) + " " + formatTimeRange(startTime, endTime);
    }

    /** 3月8日 09:00-10:30, or both dates when the range spans days. */
    public static String formatPeriod(long startTime, long endTime) {
        // On the same day this gives 3月8日 09:00-10:30; otherwise each end keeps its own date and
        // time.
        if (isSameDay(startTime, endTime)) {
            return formatDate(startTime) + " " + formatTimeRange(startTime, endTime);
        }
        return formatStartTime(startTime) + "-" + formatStartTime(endTime);
    }

    public static String formatPeriodWithYear(long startTime, long endTime) {
        if (isSameDay(startTime, endTime)) {
            return format(startTime, "yyyy年M月d日") + " " + formatTimeRange(startTime, endTime);
        }
        return format(startTime, "yyyy年M月d日 HH:mm") + "-" + format(endTime, "yyyy年M月d日 HH:mm");
    }

    public static String formatRange(long startTime, long endTime) {
        return formatPeriod(startTime, endTime);
    }

    public static String formatTimeSpan(long startTime, long endTime) {
        return formatPeriod(startTime, endTime);
    }

    public static String formatDateTimeRange(long startTime, long endTime) {
        return formatPeriod(startTime, endTime);
    }

    public static String formatDateTimeRangeWithYear(long startTime, long endTime) {
        return formatPeriodWithYear(startTime, endTime);
    }

    /** 3月8日-4月2日 */
    public static String formatDateRange(long startTime, long endTime) {
        // Dates only; neither end shows a year.
        return formatDate(startTime) + "-" + formatDate(endTime);
    }

    public static String formatDateRangeWithYear(long startTime, long endTime) {
        return format(startTime, "yyyy年M月d日") + "-" + format(endTime, "yyyy年M月d日");
    }

    public static String formatDateMonthSpan(long startTime, long endTime) {
        return formatDateRange(startTime, endTime);
    }

    // ---- countdowns ----

    /**
     * The time left until the end time, as an amount and its unit: days while a day or more is
     * left, then hours, then minutes (never below 0).
     */
    public static Pair<Long, String> getRemainingTime(long endTime) {
        // End times already past give 0, shown as 0 分钟.
        long left = Math.max(0, endTime - currentTimeMillis());
        if (left >= DAY) {
            // Whole units are truncated: 1 day and 23 hours gives 1 天, and 90 minutes gives 1 小时.
            return new Pair<>(left / DAY, "天");
        } else if (left >= HOUR) {
            return new Pair<>(left / HOUR, "小时");
        }
        // Minutes round up, so 30 seconds left shows 1 分钟, and only exactly 0 shows 0.
        return new Pair<>((left + MINUTE - 1) / MINUTE, "分钟");
    }

    public static Pair<Long, String> getCountdown(long endTime) {
        return getRemainingTime(endTime);
    }
}
