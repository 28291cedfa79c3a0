/*
 * Static facade that keeps no state and forwards every call unchanged to PrefsStore, StatusPrefs
 * or AppStatusPrefs of this package. The nested classes mirror the names of the classes they
 * forward to, so callers reach all three through PreferenceUtils.
 */
package com.bramenia.tutor.infra.prefs;

/**
 * One place to reach the app's preference stores: a named store, the per-user status flags
 * ({@link com.bramenia.tutor.infra.prefs.StatusPrefs}) and the app-wide flags
 * ({@link com.bramenia.tutor.infra.prefs.AppStatusPrefs}).
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    /** The preference store of that name. */
    public static PrefsStore forName(String name) {
        return PrefsStore.forName(name);
    }

    /** Status flags, as {@link com.bramenia.tutor.infra.prefs.StatusPrefs} keeps them. */
    public static final class StatusPrefs {
        private StatusPrefs() {
        }

        public static void setFlag(String key, boolean value) {
            // Fully qualified because inside this nested class the simple name StatusPrefs means
            // the nested class itself, and the call would then recurse into this method.
            com.bramenia.tutor.infra.prefs.StatusPrefs.setFlag(key, value);
        }

        public static int getUnreadMessageCount() {
            return com.bramenia.tutor.infra.prefs.StatusPrefs.getUnreadMessageCount();
        }
    }

    /** App-wide flags, as {@link com.bramenia.tutor.infra.prefs.AppStatusPrefs} keeps them. */
    public static final class AppStatusPrefs {
        private AppStatusPrefs() {
        }

        public static boolean getAppFlag(String key, boolean defValue) {
            // Fully qualified for the same reason; defValue is passed on as given.
            return com.bramenia.tutor.infra.prefs.AppStatusPrefs.getAppFlag(key, defValue);
        }

        public static void setAppFlag(String key, boolean value) {
            com.bramenia.tutor.infra.prefs.AppStatusPrefs.setAppFlag(key, value);
        }
    }
}
