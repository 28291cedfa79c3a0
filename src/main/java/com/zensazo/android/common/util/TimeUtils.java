package com.zensazo.android.common.util;

public abstract class TimeUtils {
    /**
     * Returns true if more time than the given threshold has passed since the given time.
     */
    public static boolean isOlderThan(long oldTime, long threshold) {
        return elapsedSince(oldTime) > threshold;
    }

    /**
     * @return true when callTime or returnTime is 0, or when the duration exceeds given threshold
     */
    public static boolean isTimeDiffExceeded(long callTime, long returnTime, long threshold) {
        // A zero timestamp is treated as unset and always counts as exceeded.
        return callTime == 0 || returnTime == 0 || absoluteDiff(callTime, returnTime) > threshold;
    }

    public static long elapsedSince(long time) {
        long now = System.currentTimeMillis();
        return absoluteDiff(time, now);
    }

    public static long absoluteDiff(long time1, long time2) {
        // Absolute value, so the order of arguments does not matter and future times count as
        // elapsed too.
        return Math.abs(time2 - time1);
    }
}
