/*
 * Reads and writes string values in a named private SharedPreferences file. The file is opened
 * lazily on first access through the module's shared context. Each write is either committed
 * synchronously or applied asynchronously, as chosen in the constructor.
 */
package com.vallenix.tutor.live.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallenix.tutor.live.common.LiveCommonSupports;

@Deprecated
public class SharedPrefs {

    /**
     * The constructor always overwrites this default; getDefault passes the same name explicitly.
     */
    private String fileName = "lib.pref";
    private final boolean applyAsync;
    private SharedPreferences preferences;

    public static SharedPrefs getDefault() {
        return SharedPrefs.of("lib.pref");
    }

    public static SharedPrefs of(String fileName) {
        return new SharedPrefs(fileName);
    }

    public SharedPrefs(String fileName) {
        this(fileName, false);
    }

    public SharedPrefs(String fileName, boolean applyAsync) {
        this.fileName = fileName;
        this.applyAsync = applyAsync;
    }

    public SharedPrefs putString2(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit().putString(key, value);
        if (applyAsync) {
            editor.apply();
        } else {
            // commit blocks until the write reaches disk, while apply returns at once; the boolean
            // result of commit is ignored.
            editor.commit();
        }
        return this;
    }

    public String getString2(String key, String def) {
        return getPreferences().getString(key, def);
    }

    /**
     * Cached after the first call, so the context must be available by the first read or write.
     */
    public SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = LiveCommonSupports.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
        return preferences;
    }
}
