/*
 * Every method logs at a fixed level under a tag worked out per call by walking the current
 * thread's stack; the only state is the constant prefix. Messageless calls write a fixed word, and
 * null messages are written as the text null, so Log never gets a null message.
 */
package com.vallenix.tutor.live.common.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Trace and log points of the live room code. Each call is written to the Android log under a tag
 * naming its caller (class.method(L:line)), as {@link TagLogger} does; the calls without a message
 * mark that the caller ran (a trace point), e.g. a permission state refresh or a view update.
 */
public class LiveCommonHelper {
    private static final String PREFIX = "Live";

    protected LiveCommonHelper() {
    }

    /** Marks that the caller ran. */
    public static void trace() {
        Log.v(callerTag(), "trace");
    }

    public static void trace(String message) {
        Log.v(callerTag(), message == null ? "null" : message);
    }

    /** Marks that the caller ran (same as {@link #trace()}). */
    public static void logTrace() {
        Log.v(callerTag(), "trace");
    }

    /** Marks that an event reached the caller. */
    public static void logEvent() {
        Log.i(callerTag(), "event");
    }

    /** Marks that the caller ran, at debug level. */
    public static void debug() {
        Log.d(callerTag(), "debug");
    }

    public static void debug(String message) {
        Log.d(callerTag(), message == null ? "null" : message);
    }

    public static void log(String message) {
        Log.i(callerTag(), message == null ? "null" : message);
    }

    public static void error(String message) {
        Log.e(callerTag(), message == null ? "null" : message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(callerTag(), message == null ? "null" : message, throwable);
    }

    public static void logError(String message) {
        Log.e(callerTag(), message == null ? "null" : message);
    }

    public static void logError(String message, Throwable throwable) {
        Log.e(callerTag(), message == null ? "null" : message, throwable);
    }

    public static void logException(String message, Throwable throwable) {
        Log.e(callerTag(), message == null ? "null" : message, throwable);
    }

    public static void exception(String message, Throwable throwable) {
        Log.e(callerTag(), message == null ? "null" : message, throwable);
    }

    /** Marks that the caller refreshed the room's permission state. */
    public static void refreshPermissionState() {
        // Fixed message at debug level; it records only that the call happened.
        Log.d(callerTag(), "refreshPermissionState");
    }

    /** Marks that the caller is about to update its view. */
    public static void beforeViewUpdate() {
        Log.v(callerTag(), "beforeViewUpdate");
    }

    /** This class and the live common names that extend it. */
    private static boolean isHelperClass(String cls) {
        // Listing the log subclass and LogUtil lets calls made through them tag their own caller
        // instead of the wrapper.
        return cls.equals("com.vallenix.tutor.live.common.util.LiveCommonHelper")
                || cls.equals("com.vallenix.tutor.live.common.log.LiveCommonHelper")
                || cls.equals("com.vallenix.tutor.live.common.util.LogUtil");
    }

    /** The tag of the first stack frame outside this class (and its subclasses). */
    private static String callerTag() {
        // The stack is captured on every log call, so each line costs a full stack walk.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : stack) {
            String cls = element.getClassName();
            // The first frames belong to the runtime's own stack capture (java.lang.Thread,
            // dalvik.system), then this class; both are skipped.
            if (cls.startsWith("java.") || cls.startsWith("dalvik.") || isHelperClass(cls)) {
                continue;
            }
            // Only the simple name after the last dot is kept; a nested class keeps its $ part,
            // e.g. Outer$Inner.
            String shortName = cls.substring(cls.lastIndexOf('.') + 1);
            String tag = String.format("%s.%s(L:%d)", shortName, element.getMethodName(), element.getLineNumber());
            return TextUtils.isEmpty(PREFIX) ? tag : PREFIX + ":" + tag;
        }
        // Reached only if every frame was skipped; the tag is then just the prefix.
        return PREFIX;
    }
}
