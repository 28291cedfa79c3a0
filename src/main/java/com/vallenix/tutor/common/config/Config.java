/*
 * Keeps process-wide settings in static fields. The package mode starts as TEST until
 * setPackageMode changes it, the debug flag starts from AppEnv.DEBUG, and the base URL stays null
 * until setBaseUrl is called. Nothing synchronizes these fields.
 */
package com.vallenix.tutor.common.config;

import com.vallenix.tutor.AppEnv;

public final class Config {
    public static enum PackageMode {
        TEST,
        ONLINE
    }
    private static PackageMode packageMode =  PackageMode.TEST;
    private static boolean debug = AppEnv.DEBUG;
    private static String baseUrl;

    public static void setDebug(boolean debugData) {
        debug = debugData;
    }

    public static boolean isDebug() {
        return debug;

    }
    public static void setPackageMode(PackageMode mode) {
        packageMode = mode;
    }

    public static boolean isTestMode() {
        return packageMode == PackageMode.TEST;
    }

    /**
     * Only delegates to isTestMode, so both return the same answer.
     */
    public static boolean isTest() {
        return Config.isTestMode();
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
