/*
 * Static accessors for flags, strings and ints in the preference file named "status", plus
 * shortcuts for the unread message counter. Each call creates a new PrefsStore through
 * statusPrefs(). clear() wipes every key in that file, including the counter.
 */
package com.bramenia.tutor.infra.prefs;

public class StatusPrefs {
    public static void setFlag(String key, boolean value) {
        statusPrefs().putBoolean(key, value);
    }

    public static boolean getFlag(String key, boolean defValue) {
        return statusPrefs().getBoolean(key, defValue);
    }

    public static void setString(String key, String value) {
        statusPrefs().putString(key, value);
    }

    public static void setInt(String key, int value) {
        statusPrefs().putInt(key, value);
    }

    /**
     * Writes exactly as setFlag does.
     */
    public static void setFlagValue(String key, boolean value) {
        statusPrefs().putBoolean(key, value);
    }

    public static String getString(String key, String defValue) {
        return statusPrefs().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return statusPrefs().getInt(key, defValue);
    }

    private static PrefsStore statusPrefs() {
        return PrefsStore.forName("status");
    }

    public static void remove(String key) {
        statusPrefs().remove(key);
    }

    public static void clear() {
        statusPrefs().clear();
    }

    /**
     * The counter lives under "unread_message_count" and reads as 0 when never set.
     */
    public static int getUnreadMessageCount() {
        return getInt("unread_message_count", 0);
    }

    /**
     * Stores 0 rather than removing the key, so contains() still reports the key afterwards.
     */
    public static void resetUnreadMessageCount() {
        setInt("unread_message_count", 0);
    }
}
