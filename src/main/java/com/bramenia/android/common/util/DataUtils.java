/*
 * Builds one log string from a flat argument list read as key, value, key, value.
 */
package com.bramenia.android.common.util;

/**
 * Small helpers for turning data into log text.
 */
public class DataUtils {

    private DataUtils() {
    }

    /**
     * Joins alternating keys and values: {@code stringJoin(":", ";", "a", 1, "b", 2)} gives
     * {@code "a:1;b:2"}. A trailing key without a value is written on its own.
     */
    public static String stringJoin(String keyValueSeparator, String pairSeparator, Object... args) {
        // Null or empty varargs give "" rather than an empty builder walk or an exception.
        if (args == null || args.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // The index moves two at a time; the pair separator goes before every pair but the first,
        // and null arguments print as "null".
        for (int i = 0; i < args.length; i += 2) {
            if (i > 0) {
                builder.append(pairSeparator);
            }
            builder.append(args[i]);
            if (i + 1 < args.length) {
                builder.append(keyValueSeparator).append(args[i + 1]);
            }
        }
        return builder.toString();
    }
}
