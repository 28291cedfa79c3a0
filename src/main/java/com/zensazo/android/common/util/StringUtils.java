/*
 * Null-tolerant string helpers for emptiness, blankness, splitting, joining and equality.
 */
package com.zensazo.android.common.util;

import com.zensazo.android.common.constants.Constants;

public abstract class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null, empty, or text made only of characters that Character.isWhitespace accepts.
     */
    public static boolean isBlank(String str) {
        int strLen;
        if ((str == null) || ((strLen = str.length()) == 0)) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if ((!Character.isWhitespace(str.charAt(i)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * @see #isBlank(String)
     */
    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    public static String[] split(String o, String regex) {
        if (isBlank(o)) {
            // Blank input, including "  ", yields the shared Constants.EMPTY_STRINGS rather than a
            // one-element array.
            return Constants.EMPTY_STRINGS;
        }
        // A limit of -1 keeps trailing empty pieces: "a,b," split on "," gives ["a", "b", ""].
        return o.split(regex, -1);
    }

    public static String join(Object[] array, String separator) {
        StringBuilder buf = new StringBuilder();
        boolean isFirst = true;
        for (Object o : array) {
            if (isFirst) {
                isFirst = false;
            } else {
                buf.append(separator);
            }
            // Null elements are appended as "null"; an empty array gives "".
            buf.append(o);
        }
        return buf.toString();
    }

    @SuppressWarnings("NullableProblems")
    public static String join(Iterable iterable, String separator) {
        return join(iterable, separator, null, null);
    }

    public static String join(Iterable iterable, String separator, String prefix, String postfix) {
        StringBuilder buf = new StringBuilder();
        // Prefix and postfix are added even when the iterable is empty, so an empty list with "["
        // and "]" gives "[]".
        if (prefix != null) {
            buf.append(prefix);
        }
        boolean isFirst = true;
        for (Object o : iterable) {
            if (isFirst) {
                isFirst = false;
            } else {
                buf.append(separator);
            }
            buf.append(o);
        }
        if (postfix != null) {
            buf.append(postfix);
        }
        return buf.toString();
    }

    @SuppressWarnings("ConstantConditions")
    public static boolean equals(String str1, String str2) {
        // Null-safe: two nulls are equal, and a null never equals a non-null.
        return (str1 == null && str2 == null) || (str1 != null && str1.equals(str2));
    }

}
