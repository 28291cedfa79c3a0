/*
 * Gives null-tolerant emptiness tests for collections, maps and arrays, joins items into one
 * string, and copies between boxed collections, primitive arrays and lists. Null input is treated
 * as empty everywhere: emptiness checks return true, joins return "", and conversions return an
 * empty array or list. The methods share no state, and the array conversions reuse isEmpty for
 * their empty check.
 */
package com.bramenia.android.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Null-safe checks and conversions for collections and arrays.
 */
public class CollectionUtils {

    private CollectionUtils() {
    }

    /** True when the collection is null or empty. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return isEmpty(map);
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

    /** The items' strings with the separator between them; "" for none. */
    public static <T> String join(T[] array, String separator) {
        // Arrays.asList wraps the array without copying, so the Collection overload does the
        // joining; null items print as "null" there.
        return array == null ? "" : join(Arrays.asList(array), separator);
    }

    public static String join(int[] array, String separator) {
        StringBuilder builder = new StringBuilder();
        if (array != null) {
            // The separator goes before every item but the first, so {1, 2, 3} with "," gives
            // "1,2,3" and a single item gives no separator.
            for (int i = 0; i < array.length; i++) {
                if (i > 0) {
                    builder.append(separator);
                }
                builder.append(array[i]);
            }
        }
        return builder.toString();
    }

    public static String join(Collection<?> collection, String separator) {
        StringBuilder builder = new StringBuilder();
        if (collection != null) {
            Iterator<?> iterator = collection.iterator();
            while (iterator.hasNext()) {
                builder.append(iterator.next());
                // The separator is added only when another item follows, so none trails at the
                // end; a null item is appended as "null".
                if (iterator.hasNext()) {
                    builder.append(separator);
                }
            }
        }
        return builder.toString();
    }

    /** Null items become 0; null or empty input gives an empty array. */
    public static int[] toIntArray(Collection<Integer> collection) {
        if (isEmpty(collection)) {
            return new int[0];
        }
        // The array is sized from size() before iterating, and null elements become 0: [1, null,
        // 3] gives {1, 0, 3}.
        int[] result = new int[collection.size()];
        int index = 0;
        for (Integer item : collection) {
            result[index++] = item == null ? 0 : item;
        }
        return result;
    }

    public static long[] toLongArray(Collection<Long> collection) {
        if (isEmpty(collection)) {
            return new long[0];
        }
        long[] result = new long[collection.size()];
        int index = 0;
        for (Long item : collection) {
            // Unboxing a null Long would throw, so null items are written as 0L.
            result[index++] = item == null ? 0L : item;
        }
        return result;
    }

    /** Always a new mutable ArrayList, empty for null input. */
    public static List<Integer> toList(int[] array) {
        List<Integer> result = new ArrayList<>();
        if (array != null) {
            for (int item : array) {
                result.add(item);
            }
        }
        return result;
    }

    /** Always a new mutable ArrayList, empty for null input. */
    public static <T> List<T> toList(T[] array) {
        List<T> result = new ArrayList<>();
        if (array != null) {
            // Copying into an ArrayList, rather than returning Arrays.asList, lets callers add and
            // remove items; the fixed-size view would throw on those.
            result.addAll(Arrays.asList(array));
        }
        return result;
    }
}
