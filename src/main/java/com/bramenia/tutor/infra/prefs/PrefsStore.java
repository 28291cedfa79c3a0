/*
 * Wraps one named SharedPreferences file with chainable typed puts, typed gets with defaults, and
 * remove or clear. The file is opened lazily on first access and then cached in the instance. Its
 * name first passes through productScopedName, so non-tutor products use a separate file per
 * product id. All writes use apply(), which updates memory at once and persists in the background.
 */
package com.bramenia.tutor.infra.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.bramenia.android.common.helper.AppInfoHelper;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.mediator.ServiceLocator;

import java.util.Map;

/**
 * 封装SharedPreferences
 */
public class PrefsStore {

    /**
     * The default file is "lib.pref", subject to the same product scoping as any other name.
     */
    public static PrefsStore defaultStore() {
        return PrefsStore.forName("lib.pref");
    }

    /**
     * Returns a new instance on every call, so separate calls share no cached SharedPreferences
     * reference of their own.
     */
    public static PrefsStore forName(String name) {
        return new PrefsStore(name);
    }

    private String name;

    public PrefsStore(String name) {
        this.name = name;
    }

    public PrefsStore putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
        return this;
    }

    public PrefsStore putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
        return this;
    }

    public PrefsStore putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
        return this;
    }

    public PrefsStore putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
        return this;
    }

    public int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public Map<String, ?> getAll() {
        return getPreferences().getAll();
    }

    public boolean contains(String key) {
        return getPreferences().contains(key);
    }

    public void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }

    public void clear() {
        getPreferences().edit().clear().apply();
    }

    /**
     * Appends the current user id, or 0 when the session has no user. For example, "draft" becomes
     * "draft.42" for user 42 and "draft.0" with no user.
     */
    public static String suffixedKey(String key) {
        return joinKey(key, String.valueOf(ServiceLocator.getUserSession().getUser() == null ? 0 : ServiceLocator.getUserSession().getUser().getId()));
    }

    public static String joinKey(String key, String suffix) {
        return key + "." + suffix;
    }

    private SharedPreferences prefs;

    private SharedPreferences getPreferences() {
        // The context is fetched only on the first read or write, so it must be available by then
        // rather than at construction.
        if (prefs == null) {
            prefs = ApplicationHelper.getContext().getSharedPreferences(productScopedName(name), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * The tutor product keeps the plain name. Any other product gets a suffix, e.g. "status" with
     * product id 3 becomes "status_product3".
     */
    public static String productScopedName(String name) {
        if (AppInfoHelper.isTutorProduct()) {
            return name;
        } else {
            return String.format("%s_product%d", name, AppInfoHelper.getProductId());
        }
    }
}
