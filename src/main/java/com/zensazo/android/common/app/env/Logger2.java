/*
 * Wraps android.util.Log with a common tag prefix and forwards errors to the delegate in
 * AppContextHolder. Every tag goes through tagOf, so a String tag is used as is and any other
 * object contributes its simple class name. Errors go to Log.e and to the delegate's report,
 * unless the delegate says to ignore the Throwable; then the message is logged only as a warning
 * and not reported. Warnings and debug messages are never reported.
 */
package com.zensazo.android.common.app.env;

import android.util.Log;

import com.zensazo.android.common.app.AppContextHolder;

public abstract class Logger2 {

    public static void error(Object tag, String message) {
        String newTag = tagOf(tag);
        Log.e(newTag, message);
        AppContextHolder.getInstance().report(newTag, message, null);
    }

    public static void error(Object tag, Throwable t) {
        error(tag, "", t);
    }

    /**
     * A null Throwable falls back to the two-argument error, which still reports to the delegate.
     */
    public static void error(Object tag, String message, Throwable t) {
        if (t == null) {
            error(tag, message);
        } else {
            if (AppContextHolder.getInstance().shouldIgnore(t)) {
                warnInternal(tag, message, t);
            } else {
                String newTag = tagOf(tag);
                Log.e(newTag, message, t);
                AppContextHolder.getInstance().report(newTag, message, t);
            }
        }
    }

    public static void warn(Object tag, String message) {
        warnInternal(tag, message, null);
    }

    private static void warnInternal(Object tag, String message, Throwable t) {
        if (t == null) {
            Log.w(tagOf(tag), message);
        } else {
            Log.w(tagOf(tag), message, t);
        }
    }

    public static void debug(Object tag, String message) {
        Log.d(tagOf(tag), message);
    }

    public static void debug(Object tag, Throwable t) {
        debug(tag, "", t);
    }

    public static void debug(Object tag, String message, Throwable t) {
        if (t == null) {
            debug(tag, message);
        } else {
            Log.d(tagOf(tag), message, t);
        }
    }

    /**
     * For example, BaseDbHelper.class gives "L(log)-BaseDbHelper", and null gives "L(log)-null"
     * instead of the empty string nameOf would return.
     */
    private static String tagOf(Object tag) {
        return "L(log)-" + (tag == null ? "null" : nameOf(tag));
    }

    public static String nameOf(Object obj) {
        if (obj == null) {
            return "";
        } else if (obj instanceof String) {
            return (String) obj;
        } else {
            // A Class contributes its own simple name, not the name "Class".
            if (obj instanceof Class) {
                return ((Class<?>) obj).getSimpleName();
            } else {
                return obj.getClass().getSimpleName();
            }
        }
    }

}
