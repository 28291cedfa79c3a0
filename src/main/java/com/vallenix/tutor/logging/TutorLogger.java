/*
 * Static wrappers over android.util.Log under one fixed tag; the private constructor prevents
 * instances.
 */
package com.vallenix.tutor.logging;

import android.util.Log;

/**
 * The app's own log lines, under one tag: log for unexpected data worth noting, debug for tracing
 * (its extra values are appended to the message), error for failures.
 */
public class TutorLogger {

    private static final String TAG = "Tutor";

    private TutorLogger() {
    }

    public static void log(String message) {
        // String.valueOf turns a null message into the text null, so Log always gets a string;
        // this writes at warning level.
        Log.w(TAG, String.valueOf(message));
    }

    public static void debug(String message, Object... values) {
        StringBuilder builder = new StringBuilder(String.valueOf(message));
        for (Object value : values) {
            // Values are appended with no separator: debug("id=", 5, "x") logs id=5x.
            builder.append(value);
        }
        Log.d(TAG, builder.toString());
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
