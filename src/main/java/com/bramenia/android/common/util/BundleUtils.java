/*
 * Reads typed values out of an argument Bundle; every read passes the Bundle and key straight to
 * ArgumentHelper, and only getAsString adds its own step, turning whatever object comes back into
 * text.
 */
package com.bramenia.android.common.util;

import android.os.Bundle;

/**
 * Null-safe reads from a fragment's or activity's argument Bundle: a null Bundle or a missing key
 * gives the default. The typed reads go through {@link ArgumentHelper}.
 */
public class BundleUtils {

    private BundleUtils() {
    }

    public static String getString(Bundle bundle, String key) {
        return ArgumentHelper.getString(bundle, key);
    }

    /**
     * The value under the key as a string whatever type it was stored as (a route may put a
     * number where a string is expected), or "" when there is none (the lesson overview's keyfrom,
     * which its requests send as given, non-null).
     */
    public static String getAsString(Bundle bundle, String key) {
        // Example: an int 42 stored under the key comes back as the Object 42, and String.valueOf
        // makes it "42"; a null result becomes "" instead of the text "null".
        Object value = ArgumentHelper.getValue(bundle, key);
        return value == null ? "" : String.valueOf(value);
    }

    public static int getInt(Bundle bundle, String key, int defaultValue) {
        return ArgumentHelper.getInt(bundle, key, defaultValue);
    }

    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        return ArgumentHelper.getBoolean(bundle, key, defaultValue);
    }
}
