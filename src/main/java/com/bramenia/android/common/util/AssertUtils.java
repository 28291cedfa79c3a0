/*
 * Every method forwards to AssertHelper.assertTrue, so the choice between throwing and logging,
 * and the returned condition, are the same.
 */
package com.bramenia.android.common.util;

/**
 * Soft assertions, as {@link AssertHelper}: thrown in a debuggable build, logged otherwise.
 */
public class AssertUtils {

    private AssertUtils() {
    }

    public static boolean assertTrue(boolean condition, String message) {
        return AssertHelper.assertTrue(condition, message);
    }

    public static boolean check(boolean condition, String message) {
        return AssertHelper.assertTrue(condition, message);
    }

    public static boolean check(boolean condition, Throwable cause) {
        // A null cause uses the same default message as AssertHelper; otherwise the message is the
        // cause's toString.
        return AssertHelper.assertTrue(condition, cause == null ? "assert error" : String.valueOf(cause));
    }
}
