/*
 * assertTrue decides at failure time whether to throw or log, based on the FLAG_DEBUGGABLE bit of
 * the stored Application. check and the one-argument form go through the same path.
 */
package com.bramenia.android.common.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Soft assertions: a failed condition throws an AssertionError in a debuggable build and is only
 * logged otherwise.
 */
public class AssertHelper {

    private static final String TAG = "AssertHelper";

    private AssertHelper() {
    }

    private static boolean isDebuggable() {
        Application app = ApplicationHelper.getApplication();
        // Before ApplicationHelper.init there is no Application, so every failure is only logged.
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Returns the condition. */
    public static boolean assertTrue(boolean condition, String message) {
        if (condition) {
            return true;
        }
        if (isDebuggable()) {
            throw new AssertionError(message);
        }
        // In a build that is not debuggable, the caller gets false and must handle the failed case
        // itself.
        Log.w(TAG, "assert failed: " + message);
        return false;
    }

    public static boolean assertTrue(boolean condition) {
        return assertTrue(condition, "assert error");
    }

    public static boolean check(boolean condition, String message) {
        return assertTrue(condition, message);
    }
}
