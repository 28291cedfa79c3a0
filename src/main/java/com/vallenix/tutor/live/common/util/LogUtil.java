/*
 * Trace and log points for the room's older classes, inherited from LiveCommonHelper; logMethod
 * only forwards to logTrace.
 */
package com.vallenix.tutor.live.common.util;

/**
 * The live room's trace and log points under the name that the room's older classes import; the
 * calls are those of {@link LiveCommonHelper}, plus {@link #logMethod()}.
 */
public class LogUtil extends LiveCommonHelper {
    private LogUtil() {
    }

    /** Marks that the calling method ran (a trace point). */
    public static void logMethod() {
        logTrace();
    }
}
