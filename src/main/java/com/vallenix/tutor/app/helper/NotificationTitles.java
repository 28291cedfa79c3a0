/*
 * Both methods load the label afresh on every call from the application's info through the package
 * manager, and nothing is cached, so each call returns the label under the current configuration.
 */
package com.vallenix.tutor.app.helper;

import android.app.Application;

import com.bramenia.android.common.util.ApplicationHelper;

/**
 * Names the app where the user sees it outside its own screens: the title of the notifications it
 * posts and the app name written into permission explanations. Both are the application's label
 * from the manifest.
 */
public final class NotificationTitles {

    private NotificationTitles() {
    }

    /**
     * The app's label, as the launcher shows it.
     */
    public static String getAppName() {
        Application application = ApplicationHelper.getInstance();
        // loadLabel returns the package name when the manifest sets no label.
        CharSequence label = application.getApplicationInfo().loadLabel(application.getPackageManager());
        return label.toString();
    }

    /**
     * The title of a notification the app posts: its name.
     */
    public static String getTitle() {
        return getAppName();
    }
}
