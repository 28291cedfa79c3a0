/*
 * Keeps two strings in the feedback prefs file: the latest url and the url last marked read.
 * isRead compares the two.
 */
package com.bramenia.tutor.helper;

import android.text.TextUtils;

import com.bramenia.tutor.infra.prefs.PrefsStore;

/**
 * The feedback page url that the app launch delivers, kept in prefs. A url that differs from the
 * one kept before counts as unread (the home screen shows a red dot on the user center tab) until
 * the feedback page is opened and marks it read.
 */
public class FeedbackHelper {
    private static final String PREFS_NAME = "feedback";
    private static final String KEY_URL = "feedback_url";
    private static final String KEY_READ_URL = "feedback_read_url";

    private FeedbackHelper() {
    }

    private static PrefsStore store() {
        return PrefsStore.forName(PREFS_NAME);
    }

    public static void saveUrl(String url) {
        store().putString(KEY_URL, url);
    }

    public static String getUrl() {
        return store().getString(KEY_URL, null);
    }

    /**
     * True when no url is kept, or the kept url has been marked read.
     */
    public static boolean isRead() {
        String url = getUrl();
        // Example: kept url a with read url a gives read. After saveUrl(b) the two differ, so it
        // is unread until markRead stores b.
        return TextUtils.isEmpty(url) || TextUtils.equals(url, store().getString(KEY_READ_URL, null));
    }

    public static void markRead() {
        String url = getUrl();
        // With no url kept nothing is written, so an empty url never becomes the read marker.
        if (!TextUtils.isEmpty(url)) {
            store().putString(KEY_READ_URL, url);
        }
    }
}
