/*
 * Static helpers that feed app identity and user context to Tencent Bugly's CrashReport. The app
 * id is picked by package mode, applyUserId rebuilds the user id from the current sign-in state
 * each time it runs, and scene tags go through the application context.
 */
package com.bramenia.tutor.infra.debug.crash;

import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.util.ApplicationHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.vallenix.tutor.user.helper.UserHelper;

import java.util.Locale;

/**
 * What the app tells Bugly's crash reports: which crash app id to report to, who the user is and
 * which scene the user is in.
 */
public final class BuglyReportHelper {

    /**
     * Never instantiated; every member is static.
     */
    private BuglyReportHelper() {
    }

    /**
     * Test packages report to a separate crash app id from release packages.
     */
    public static String getAppId() {
        return Config.isTestMode() ? "YOUR_BUGLY_DEV_APP_ID" : "YOUR_BUGLY_APP_ID";
    }

    /**
     * Tags crash reports with the signed-in user's id ("0" when nobody is signed in); test packages
     * append the package mode, for example "12345-test".
     */
    public static void applyUserId() {
        String id = UserHelper.isLoggedIn() ? String.valueOf(UserHelper.getCurrentUserId()) : "0";
        if (Config.isTestMode()) {
            // The format joins the two values with a hyphen, so a signed-out user in a test
            // package becomes 0, a hyphen and the mode.
            id = String.format(Locale.getDefault(), "%s-%s", id, Config.getMode());
        }
        // Each call replaces the previous id, so calling again after sign-in or sign-out keeps
        // later reports on the current user.
        CrashReport.setUserId(id);
    }

    /**
     * Marks the scene the user is in (a tag id set up in Bugly), so crashes can be filtered by it.
     */
    public static void setSceneTag(int tagId) {
        // Takes the application context from ApplicationHelper, so callers need no Context of
        // their own.
        CrashReport.setUserSceneTag(ApplicationHelper.getInstance(), tagId);
    }
}
