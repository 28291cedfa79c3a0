/*
 * Parses decimal ints and falls back to a default, 0 unless given, for blank or unparsable text.
 */
package com.zensazo.android.common.util;

public abstract class NumberUtils {
    public static int parseInt(String str) {
        return parseIntOrDefault(str, 0);
    }

    public static int parseIntOrDefault(String str, int defaultValue) {
        if (StringUtils.isBlank(str)) {
            return defaultValue;
        }

        try {
            // Surrounding spaces are not trimmed, so " 12" fails here and yields the default.
            return Integer.parseInt(str);
        } catch (Exception e) {
            // ignore
        }
        return defaultValue;
    }
}
