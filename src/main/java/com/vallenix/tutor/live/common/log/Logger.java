/*
 * Each instance keeps one fixed tag, chosen once in of, and every call writes a single Log line
 * under it.
 */
package com.vallenix.tutor.live.common.log;

import android.util.Log;

/**
 * A tagged logger of the live room's services: the tag is the class name of the owner given to
 * {@link #of(Object)} (or the text given), and the message parts are joined without separators.
 */
public class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger of(Object owner) {
        // A Class gives its own simple name, not the Class class's.
        if (owner instanceof Class) {
            return new Logger(((Class<?>) owner).getSimpleName());
        }
        if (owner instanceof CharSequence) {
            return new Logger(owner.toString());
        }
        // null falls back to the fixed tag Live.
        return new Logger(owner == null ? "Live" : owner.getClass().getSimpleName());
    }

    public void debug(Object... message) {
        Log.d(tag, join(message));
    }

    public void info(Object... message) {
        Log.i(tag, join(message));
    }

    public void error(String message, Throwable throwable) {
        // A null message is logged as empty text with the throwable's stack.
        Log.e(tag, message == null ? "" : message, throwable);
    }

    private static String join(Object[] message) {
        if (message == null || message.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object part : message) {
            // Parts are appended as is, so null becomes "null"; e.g. debug("count=", 3) logs
            // count=3.
            sb.append(part);
        }
        return sb.toString();
    }
}
