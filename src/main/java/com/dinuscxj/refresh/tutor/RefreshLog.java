/*
 * Static helpers that send info and error messages to the Android log under the RefreshLayout tag,
 * only while the enabled flag is set.
 */
package com.dinuscxj.refresh.tutor;

import android.util.Log;

public final class RefreshLog {
    private static boolean enabled;

    public static void info(String info) {
        if (enabled) {
            Log.i("RefreshLayout", info);
        }
    }

    public static void error(String error) {
        if (enabled) {
            Log.e("RefreshLayout", error);
        }
    }
}
