/*
 * Null-safe emptiness checks and a prefix cut for texts shown in views.
 */
package com.vallenix.tutor.common.util;

/**
 * String checks and shortening used by the course and teacher views.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * The first maxLength characters of s; s itself when it is no longer (null stays null).
     */
    public static String truncate(String s, int maxLength) {
        // maxLength must not be negative, or substring throws; for example "abcdef" with 4 gives
        // "abcd".
        if (s == null || s.length() <= maxLength) {
            return s;
        }
        return s.substring(0, maxLength);
    }
}
