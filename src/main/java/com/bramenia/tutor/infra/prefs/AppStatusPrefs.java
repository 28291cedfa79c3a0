/*
 * Static accessors for flags, longs and strings in the preference file named "app_status". Each
 * call builds a fresh PrefsStore through appPrefs(), so nothing is cached in this class, and the
 * file name still passes through PrefsStore's product scoping.
 */
package com.bramenia.tutor.infra.prefs;

public class AppStatusPrefs {
    public static void setAppFlag(String key, boolean value) {
        appPrefs().putBoolean(key, value);
    }

    public static void setAppLong(String key, long value) {
        appPrefs().putLong(key, value);
    }

    public static boolean getAppFlag(String key, boolean defValue) {
        return appPrefs().getBoolean(key, defValue);
    }

    public static String getAppString(String key, String defValue) {
        return appPrefs().getString(key, defValue);
    }

    public static long getAppLong(String key, long defValue) {
        return appPrefs().getLong(key, defValue);
    }

    private static PrefsStore appPrefs() {
        return PrefsStore.forName("app_status");
    }
}
