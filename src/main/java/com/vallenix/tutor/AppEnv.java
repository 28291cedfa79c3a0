/*
 * A compile-time constant: reading classes inline its value, and javac drops code under if
 * (DEBUG).
 */
package com.vallenix.tutor;

/**
 * Build-wide environment flags of the app.
 */
public final class AppEnv {
    /**
     * False in release builds: debug-only output (pretty JSON in toString, debug settings) stays off.
     */
    public static final boolean DEBUG = false;

    private AppEnv() {
    }
}
