/*
 * Converts milliseconds to the nearest whole minute, so 90000 ms rounds up to 2.
 */
package com.vallenix.tutor.live.common.util;

public class MinuteConverter {

    public static int toMinutes(long ms) {
        float minutes = (float) ms / (1000 * 60);
        return Math.round(minutes);
    }
}
