package com.bramenia.tutor.helper;

import android.text.TextUtils;

import com.bramenia.tutor.infra.prefs.PrefsStore;

/**
 * Keeps the url of the feedback page that the home screen learns at launch. A url that differs
 * from the one last saved counts as unread until the feedback page marks it read, and the
 * user-center tab shows its red point meanwhile.
 */
public class FeedbackHelper {

    private static final String PREFS_NAME = "feedback_helper";
    private static final String KEY_URL = "feedback_url";
    private static final String KEY_READ_URL = "feedback_read_url";

    private static PrefsStore prefs() {
        return PrefsStore.forName(PREFS_NAME);
    }

    public static void saveUrl(String url) {
        prefs().putString(KEY_URL, url);
    }

    public static String getUrl() {
        return prefs().getString(KEY_URL, "");
    }

    /**
     * True when no feedback url is known, or the known one was read.
     */
    public static boolean isRead() {
        String url = getUrl();
        return TextUtils.isEmpty(url) || TextUtils.equals(url, prefs().getString(KEY_READ_URL, ""));
    }

    public static void markRead() {
        prefs().putString(KEY_READ_URL, getUrl());
    }
}
