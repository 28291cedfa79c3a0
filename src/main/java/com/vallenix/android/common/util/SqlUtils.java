/*
 * Joins int or long id arrays into a parenthesised, comma-separated list, the form an SQL IN
 * clause takes. For example, {3, 7, 9} becomes "(3,7,9)", and an empty array gives "()".
 */
package com.vallenix.android.common.util;

public class SqlUtils {
    public static String ids2str(int[] array) {
        StringBuilder builder;
        if (ArrayUtils.isEmpty(array)) {
            return "()";
        } else {
            builder = new StringBuilder();
            // The first element is written before the loop, so commas fall only between values and
            // never trail.
            builder.append("(").append(array[0]);
            for (int i = 1; i < array.length; ++i) {
                builder.append(",").append(array[i]);
            }
            builder.append(")");
        }
    
        return builder.toString();
    }

    public static String ids2str(long[] array) {
        StringBuilder builder;
        if (ArrayUtils.isEmpty(array)) {
            return "()";
        } else {
            builder = new StringBuilder();
            builder.append("(").append(array[0]);
            for (int i = 1; i < array.length; ++i) {
                builder.append(",").append(array[i]);
            }
            builder.append(")");
        }
    
        return builder.toString();
    }
}
