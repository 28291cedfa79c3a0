/*
 * Shared null-or-zero-length checks for object and int arrays, visible only inside this package.
 */
package com.zensazo.android.common.util;

public abstract @SuppressWarnings("ConstantConditions") class EmptyArrayUtils {
    public static final int[] EMPTY_INTS = new int[0];

    static boolean isEmpty(final Object[] array) {
        return array == null || array.length == 0;
    }

    static boolean isEmpty(final int[] array) {
        return array == null || array.length == 0;
    }

}
