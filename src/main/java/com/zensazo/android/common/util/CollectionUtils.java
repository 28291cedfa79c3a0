/*
 * Null-tolerant collection helpers: emptiness checks, bounds-checked list access, and conversion
 * between int arrays and Integer collections.
 */
package com.zensazo.android.common.util;

import com.zensazo.android.common.constants.Constants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class CollectionUtils {
    public static boolean isEmpty(int[] array) {
        return EmptyArrayUtils.isEmpty(array);
    }

    public static <T> boolean isEmpty(T[] array) {
        return EmptyArrayUtils.isEmpty(array);
    }

    /**
     * @return true if the collection is either null or empty
     */
    public static boolean isEmpty(Collection<?> coll) {
        return coll == null || coll.size() == 0;
    }

    /**
     * @return true if the Map is either null or empty
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isValidIndex(List list, int index) {
        // A null list or a negative index gives false rather than an exception.
        return list != null && index >= 0 && index < list.size();
    }

    public static <T> T getOrDefault(List<T> list, int index, T defaultObj) {
        if (isValidIndex(list, index)) {
            return list.get(index);
        }
        return defaultObj;
    }

    @SuppressWarnings("NullableProblems")
    public static int[] toIntArray(Collection<Integer> coll) {
        // Null or empty input returns the shared Constants.EMPTY_INTS rather than a new array.
        if (isEmpty(coll)) {
            return Constants.EMPTY_INTS;
        }
        int[] result = new int[coll.size()];
        int index = 0;
        for (Integer item : coll) {
            if (item == null) {
                // Null elements become 0, so [1, null, 3] turns into [1, 0, 3].
                result[index] = 0;
            } else {
                result[index] = item;
            }
            index++;
        }
        return result;
    }

    public static List<Integer> toList(int[] array) {
        // Always returns a new mutable list, which is empty for a null or empty array.
        List<Integer> result = new ArrayList<>();
        if (!isEmpty(array)) {
            for (int a : array) {
                result.add(a);
            }
        }
        return result;
    }
}
