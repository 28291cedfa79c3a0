/*
 * Wraps android.util.Log so that any object can serve as the tag: tag() turns it into a string,
 * and each level method passes that string on, with String.valueOf turning a null message into
 * "null".
 */
package com.vallenix.android.common.util;

import android.util.Log;

/**
 * Short logging helpers. The tag is either a string or an object, whose simple class name is used.
 */
public class L {

    /**
     * The Class check comes before the general case, so Foo.class and a Foo instance both log as
     * "Foo" rather than "Class"; null becomes "L".
     */
    private static String tag(Object tag) {
        if (tag == null) {
            return "L";
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        return tag.getClass().getSimpleName();
    }

    public static void d(Object tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void i(Object tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void w(Object tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void w(Object tag, Throwable t) {
        Log.w(tag(tag), t);
    }

    public static void w(Object tag, String msg, Throwable t) {
        Log.w(tag(tag), String.valueOf(msg), t);
    }

    public static void e(Object tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void e(Object tag, Throwable t) {
        // A null throwable logs an empty message; otherwise the throwable's message is the text,
        // possibly "null".
        Log.e(tag(tag), t == null ? "" : String.valueOf(t.getMessage()), t);
    }

    public static void e(Object tag, String msg, Throwable t) {
        Log.e(tag(tag), String.valueOf(msg), t);
    }
}
