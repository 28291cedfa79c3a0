/*
 * Hands out one PrefHelper per file name from a static cache and reads and writes string and int
 * values in that SharedPreferences file. The file is looked up again on every call through the
 * application context held by ContextUtils, so a helper can be created before a context exists.
 * Until one is available, reads return the given default and writes are dropped without notice.
 */
package com.vallenix.engine.common.live.helper;

import android.content.Context;
import android.content.SharedPreferences;

import org.webrtc.ContextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Named SharedPreferences file of the media engine (engine parameters, caches, audio delay
 * statistics). One instance per name; it reads and writes through the application context that
 * the engine registered with ContextUtils.
 */
public class PrefHelper {

    /**
     * Guarded by the synchronized get(String). Entries are never removed, so each name keeps its
     * helper for the life of the process.
     */
    private static final Map<String, PrefHelper> INSTANCES = new HashMap<>();

    private final String name;

    private PrefHelper(String name) {
        this.name = name;
    }

    /** The engine's own file (audio delay statistics and switches of the record engine). */
    public static PrefHelper get() {
        return get("engineSDKInternal");
    }

    public static synchronized PrefHelper get(String name) {
        // Repeated calls with the same name return the same object; synchronization keeps two
        // threads from making two.
        PrefHelper helper = INSTANCES.get(name);
        if (helper == null) {
            helper = new PrefHelper(name);
            INSTANCES.put(name, helper);
        }
        return helper;
    }

    private SharedPreferences prefs() {
        Context context = ContextUtils.getApplicationContext();
        // MODE_PRIVATE makes the file readable only by this app.
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        SharedPreferences prefs = prefs();
        // A key stored with another type makes SharedPreferences throw ClassCastException, rather
        // than returning the default.
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defValue : prefs.getInt(key, defValue);
    }

    public void put(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply writes to disk in the background and reports no failure. A read right after
            // sees the new value.
            prefs.edit().putString(key, value).apply();
        }
    }

    public void put(String key, int value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public void remove(String key) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }
}
