/*
 * Null-tolerant checks for int, long and object arrays: whether they are empty and whether they
 * hold a value.
 */
package com.vallenix.android.common.util;

public class ArrayUtils {

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(long[] array) {
        return array == null || array.length == 0;
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Scans every element in turn; a null array returns false.
     */
    public static boolean contains(int[] array, int value) {
        if (array != null) {
            for (int item : array) {
                if (item == value) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares with equals, and a null element matches only a null value; a null array contains
     * nothing.
     */
    public static <T> boolean contains(T[] array, T value) {
        if (array != null) {
            for (T item : array) {
                if (item == null ? value == null : item.equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }
}
