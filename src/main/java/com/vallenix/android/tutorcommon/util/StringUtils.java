/*
 * Null-tolerant checks on CharSequence values. Equality compares through toString, so a String and
 * a StringBuilder with the same text count as equal.
 */
package com.vallenix.android.tutorcommon.util;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * True for null, empty, or whitespace only.
     */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        // Two nulls are equal; null and "" are not.
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }
}
