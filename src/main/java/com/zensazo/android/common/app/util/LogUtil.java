package com.zensazo.android.common.app.util;

import android.util.Log;

import com.zensazo.android.common.app.env.Logger2;

/**
 * Logging helpers: the tag is a string or an object (its class name is used). Errors go through
 * Logger2, which also reports them to the app delegate.
 */
public class LogUtil {

    private static String tagOf(Object tag) {
        if (tag instanceof String) {
            return (String) tag;
        }
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        return tag == null ? "null" : tag.getClass().getSimpleName();
    }

    /**
     * The package of the app a context belongs to; for other objects, their class name.
     */
    public static String getAppKey(Object context) {
        if (context instanceof android.content.Context) {
            return ((android.content.Context) context).getApplicationContext().getPackageName();
        }
        return Logger2.nameOf(context);
    }

    public static void debug(Object tag, String message) {
        Logger2.debug(tag, message);
    }

    public static void debug(Object tag, Throwable t) {
        Logger2.debug(tag, t);
    }

    public static void debug(Object tag, String message, Throwable t) {
        Logger2.debug(tag, message, t);
    }

    public static void d(Object tag, String message) {
        Logger2.debug(tag, message);
    }

    /**
     * Logs the name of the method that called this one.
     */
    public static void d(Object tag) {
        Log.d(tagOf(tag), callerName());
    }

    public static void info(Object tag, String message) {
        Log.i(tagOf(tag), String.valueOf(message));
    }

    public static void info(Object tag) {
        Log.i(tagOf(tag), callerName());
    }

    public static void log(Object tag, String message) {
        Log.i(tagOf(tag), String.valueOf(message));
    }

    public static void error(Object tag, String message) {
        Logger2.error(tag, message);
    }

    public static void error(Object tag, Throwable t) {
        Logger2.error(tag, t);
    }

    public static void error(Object tag, String message, Throwable t) {
        Logger2.error(tag, message, t);
    }

    public static void e(Object tag, String message) {
        Logger2.error(tag, message);
    }

    public static void e(Object tag, Throwable t) {
        Logger2.error(tag, t);
    }

    public static void e(Object tag, String message, Throwable t) {
        Logger2.error(tag, message, t);
    }

    /**
     * Logs where the caller is (class and method), for tracing the flow.
     */
    public static void trace() {
        Log.v("trace", callerName());
    }

    public static void trace(Object tag) {
        Log.v(tagOf(tag), callerName());
    }

    public static void trace(Object tag, String message) {
        Log.v(tagOf(tag), callerName() + " " + message);
    }

    /**
     * Logs the lifecycle method (onCreate, onResume, ...) that called this one.
     */
    public static void logLifecycle(Object component) {
        Log.d(tagOf(component), callerName());
    }

    private static String callerName() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // [0] callerName, [1] the public helper, [2] its caller
        if (stack.length > 2) {
            return stack[2].getClassName() + "." + stack[2].getMethodName();
        }
        return "";
    }
}
