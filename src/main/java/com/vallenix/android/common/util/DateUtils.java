/*
 * Time helper that cuts the current epoch time down to whole minutes.
 */
package com.vallenix.android.common.util;

public class DateUtils {

    /**
     * The current time in milliseconds, rounded down to the start of its minute.
     */
    public static long startOfMinute() {
        long now = System.currentTimeMillis();
        // Example: 125,500 ms leaves a remainder of 5,500, giving 120,000.
        return now - now % 60000L;
    }
}
