/*
 * Null-tolerant helpers for collections and arrays. The emptiness checks treat null as empty, and
 * the joins return an empty string for null input. Other helpers turn an Integer collection into
 * an int[] and copy an array with a range cut out.
 */
package com.vallenix.android.tutorcommon.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(long[] array) {
        return array == null || array.length == 0;
    }

    public static <T> String join(T[] items, String delim) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                if (i > 0) {
                    sb.append(delim);
                }
                // A null element is appended as the text null.
                sb.append(items[i]);
            }
        }
        return sb.toString();
    }

    public static String join(int[] items, String delim) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                if (i > 0) {
                    sb.append(delim);
                }
                sb.append(items[i]);
            }
        }
        return sb.toString();
    }

    public static String join(Collection<?> items, String delim) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            boolean first = true;
            for (Object item : items) {
                if (!first) {
                    sb.append(delim);
                }
                sb.append(item);
                first = false;
            }
        }
        return sb.toString();
    }

    public static int[] toIntArray(Collection<Integer> collection) {
        if (collection == null) {
            // A null collection gives an empty array rather than null.
            return new int[0];
        }
        int[] result = new int[collection.size()];
        int i = 0;
        for (Integer value : collection) {
            // Null elements are stored as 0.
            result[i++] = value == null ? 0 : value;
        }
        return result;
    }

    /**
     * A copy of the array without the count elements that start at index.
     */
    public static int[] remove(int[] array, int index, int count) {
        // For example, [1, 2, 3, 4, 5] with index 1 and count 2 gives [1, 4, 5]; index + count
        // must not exceed the length, or arraycopy throws.
        int[] result = new int[array.length - count];
        System.arraycopy(array, 0, result, 0, index);
        System.arraycopy(array, index + count, result, index, array.length - index - count);
        return result;
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] remove(T[] array, int index, int count, Class<T> clazz) {
        // Array.newInstance builds an array whose element type is clazz, so the result is a real
        // T[] and not an Object[] under the cast.
        T[] result = (T[]) Array.newInstance(clazz, array.length - count);
        System.arraycopy(array, 0, result, 0, index);
        System.arraycopy(array, index + count, result, index, array.length - index - count);
        return result;
    }
}
