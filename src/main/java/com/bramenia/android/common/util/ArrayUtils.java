/*
 * Static helpers in which a null array counts as empty and contains nothing. The int conversions
 * are delegated to CollectionUtils, while toList for object arrays builds its own list.
 */
package com.bramenia.android.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe array checks and conversions.
 */
public class ArrayUtils {

    private ArrayUtils() {
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(long[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(byte[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(float[] array) {
        return array == null || array.length == 0;
    }

    /**
     * This generic overload covers every reference array; short, char, boolean and double arrays
     * have no overload here.
     */
    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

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

    public static <T> boolean contains(T[] array, T value) {
        if (array != null) {
            for (T item : array) {
                // Compares with equals, and null matches only null; the int overload compares by
                // value with ==.
                if (item == null ? value == null : item.equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int[] toIntArray(Collection<Integer> collection) {
        // How null collections and null elements are handled is left to CollectionUtils.
        return CollectionUtils.toIntArray(collection);
    }

    public static List<Integer> toList(int[] array) {
        return CollectionUtils.toList(array);
    }

    public static <T> List<T> toList(T[] array) {
        // Always returns a new ArrayList, empty for a null array; elements keep their order, nulls
        // included.
        List<T> result = new ArrayList<>();
        if (array != null) {
            for (T item : array) {
                result.add(item);
            }
        }
        return result;
    }
}
