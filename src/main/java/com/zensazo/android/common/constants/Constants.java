/*
 * Shared zero-length arrays, so callers can return empty results without allocating.
 */
package com.zensazo.android.common.constants;

public interface Constants {

    public static final String[] EMPTY_STRINGS = new String[0];

    public static final int[] EMPTY_INTS = new int[0];

}
