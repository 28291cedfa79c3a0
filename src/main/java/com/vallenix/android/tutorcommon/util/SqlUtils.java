/*
 * Formats id arrays as a parenthesized, comma-separated list such as "(3,7,9)", the form used in
 * an SQL IN clause. The int and long overloads produce the same output.
 */
package com.vallenix.android.tutorcommon.util;

public class SqlUtils {
    /**
     * If ArrayUtils.isEmpty reports the array as empty, the result is "()". The first id is
     * written before the loop, so no stray comma appears: {5} gives "(5)" and {5,8} gives "(5,8)".
     */
    public static String ids2str(int[] ids) {
        String result;
        if (ArrayUtils.isEmpty(ids)) {
            result = "()";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("(").append(ids[0]);
            for (int i = 1; i < ids.length; i++) {
                builder.append(",").append(ids[i]);
            }
            builder.append(")");
            result = builder.toString();
        }
        return result;
    }

    /**
     * Same result as the int[] overload, built for long ids.
     */
    public static String ids2str(long[] ids) {
        String result;
        if (ArrayUtils.isEmpty(ids)) {
            result = "()";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("(").append(ids[0]);
            for (int i = 1; i < ids.length; i++) {
                builder.append(",").append(ids[i]);
            }
            builder.append(")");
            result = builder.toString();
        }
        return result;
    }
}
