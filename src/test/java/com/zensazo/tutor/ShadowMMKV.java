/*
 * Keeps MMKV's key-value stores in memory in place of the native library. mmkvWithID hands out one
 * real MMKV object per store ID, and each object's shadow holds that store's values in its own
 * map. The getters read that map and fall back to the caller's default. The put and remove methods
 * write it and return the same MMKV as the editor, so chained calls reach the same shadow.
 */
package com.zensazo.tutor;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric shadow for MMKV, whose key-value files live in a native Android library that the JVM
 * cannot load: each store ID keeps its values in memory, for the members that the app calls.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * Store ID to its MMKV object, so asking for an ID again returns the same object and the
     * values written through it.
     */
    private static final Map<String, MMKV> STORES = new HashMap<>();
    /**
     * Values keep the boxed type they were written with; the getters cast to the type they read.
     */
    private final Map<String, Object> values = new HashMap<>();
    /**
     * The MMKV this shadow belongs to, returned as the editor by the write methods.
     */
    @RealObject private MMKV store;

    @Implementation
    protected static String initialize(Context context) {
        // Only builds the path string under the app's files directory; nothing is created there.
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static MMKV mmkvWithID(String id) {
        // Lookup and insert share one lock, so two threads asking for a new ID get the same
        // object.
        synchronized (STORES) {
            MMKV store = STORES.get(id);
            if (store == null) {
                // Each new store gets handle size + 1: the first ID gets 1, the second 2, so the
                // handle is never 0 and never repeats.
                store = ReflectionHelpers.callConstructor(MMKV.class, ClassParameter.from(long.class, (long) STORES.size() + 1));
                STORES.put(id, store);
            }
            return store;
        }
    }

    private Object get(String key, Object defValue) {
        Object value = values.get(key);
        // A key set to null reads as missing: after putString("k", null), getString("k", "d")
        // returns "d".
        return value != null ? value : defValue;
    }

    /**
     * Reading a key with a getter of another type than it was written with fails the cast: a key
     * put with putInt and read with getBoolean throws ClassCastException.
     */
    @Implementation protected boolean getBoolean(String key, boolean defValue) { return (Boolean) get(key, defValue); }
    @Implementation protected int getInt(String key, int defValue) { return (Integer) get(key, defValue); }
    @Implementation protected float getFloat(String key, float defValue) { return (Float) get(key, defValue); }
    @Implementation protected String getString(String key, String defValue) { return (String) get(key, defValue); }

    private SharedPreferences.Editor put(String key, Object value) {
        // The put methods share this, so every type lands in the one map.
        values.put(key, value);
        return store;
    }

    @Implementation protected SharedPreferences.Editor putBoolean(String key, boolean value) { return put(key, value); }
    @Implementation protected SharedPreferences.Editor putInt(String key, int value) { return put(key, value); }
    @Implementation protected SharedPreferences.Editor putFloat(String key, float value) { return put(key, value); }
    @Implementation protected SharedPreferences.Editor putString(String key, String value) { return put(key, value); }

    @Implementation
    protected SharedPreferences.Editor remove(String key) {
        values.remove(key);
        return store;
    }

    @Implementation
    protected SharedPreferences.Editor clear() {
        values.clear();
        return store;
    }

    @Implementation
    protected void clearAll() {
        // Empties the store like clear, but returns nothing.
        values.clear();
    }

    @Implementation
    protected int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        // Entries are copied with their own types and replace existing keys.
        values.putAll(all);
        // Counts every entry the preferences held, including keys that replaced values already
        // here.
        return all.size();
    }
}
