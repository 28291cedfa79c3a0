/*
 * Joins items by delegating to CollectionUtils.join, so null items are written as "null" and no
 * separator trails.
 */
package com.bramenia.android.common.util;

import java.util.Collection;

/**
 * List helpers.
 */
public class ListUtils {

    private ListUtils() {
    }

    /** The items' strings with the separator between them; "" for null or empty. */
    public static String join(Collection<?> items, String separator) {
        return CollectionUtils.join(items, separator);
    }
}
