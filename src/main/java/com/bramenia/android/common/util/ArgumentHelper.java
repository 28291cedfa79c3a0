/*
 * Each Intent overload turns the Intent into its extras Bundle and defers to the matching Bundle
 * overload. As a result, a null Intent, an Intent with no extras and a null Bundle all behave the
 * same. The Bundle overloads guard against null and otherwise use Bundle's own default-taking
 * getters.
 */
package com.bramenia.android.common.util;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Null-safe reads from argument Bundles and Intent extras: a null Bundle or a missing key gives
 * the default.
 */
public class ArgumentHelper {

    private ArgumentHelper() {
    }

    /**
     * getExtras can itself return null for an Intent with no extras; the Bundle overloads handle
     * that case.
     */
    private static Bundle extras(Intent intent) {
        return intent == null ? null : intent.getExtras();
    }

    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        // Bundle.getBoolean returns the default both when the key is absent and when the stored
        // value is not a boolean.
        return bundle == null ? defaultValue : bundle.getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(Intent intent, String key, boolean defaultValue) {
        return getBoolean(extras(intent), key, defaultValue);
    }

    public static int getInt(Bundle bundle, String key, int defaultValue) {
        return bundle == null ? defaultValue : bundle.getInt(key, defaultValue);
    }

    public static int getInt(Intent intent, String key, int defaultValue) {
        return getInt(extras(intent), key, defaultValue);
    }

    public static long getLong(Bundle bundle, String key, long defaultValue) {
        return bundle == null ? defaultValue : bundle.getLong(key, defaultValue);
    }

    public static long getLong(Intent intent, String key, long defaultValue) {
        return getLong(extras(intent), key, defaultValue);
    }

    public static String getString(Bundle bundle, String key) {
        // With no default, a null Bundle or a missing key gives null.
        return bundle == null ? null : bundle.getString(key);
    }

    public static String getString(Bundle bundle, String key, String defaultValue) {
        // Bundle.getString with a default returns the default when the key is absent or maps to
        // null.
        return bundle == null ? defaultValue : bundle.getString(key, defaultValue);
    }

    public static String getString(Intent intent, String key) {
        return getString(extras(intent), key);
    }

    public static String getString(Intent intent, String key, String defaultValue) {
        return getString(extras(intent), key, defaultValue);
    }

    /**
     * The same lookup as the three-argument getString.
     */
    public static String getStringOrDefault(Bundle bundle, String key, String defaultValue) {
        return getString(bundle, key, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T getSerializable(Bundle bundle, String key) {
        // The cast is unchecked, so a stored value of another Serializable type is not caught
        // here; it fails with a ClassCastException where the caller uses it as T.
        return bundle == null ? null : (T) bundle.getSerializable(key);
    }

    public static <T extends Serializable> T getSerializable(Intent intent, String key) {
        return getSerializable(extras(intent), key);
    }

    /**
     * The same lookup as getSerializable(Intent, String).
     */
    public static <T extends Serializable> T getSerializableExtra(Intent intent, String key) {
        return getSerializable(extras(intent), key);
    }

    /** Any value stored under the key, or null. */
    public static Object getValue(Bundle bundle, String key) {
        return bundle == null ? null : bundle.get(key);
    }

    public static Object getArgument(Bundle bundle, String key) {
        return getValue(bundle, key);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Bundle bundle, String key) {
        // Unchecked like getSerializable: the result is cast to whatever T the call site expects.
        return (T) getValue(bundle, key);
    }

    /** The value stored under the key; throws when the Bundle is null or lacks it. */
    public static Object require(Bundle bundle, String key) {
        // containsKey is used rather than a null check, so a key that is present with a null value
        // passes and null is returned.
        if (bundle == null || !bundle.containsKey(key)) {
            throw new IllegalArgumentException("Missing required argument: " + key);
        }
        return bundle.get(key);
    }
}
