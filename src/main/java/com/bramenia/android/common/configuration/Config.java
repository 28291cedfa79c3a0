/*
 * Holds process-wide build settings in static fields that callers set at startup and read from
 * anywhere: package mode, debug flag, channel and version code. Until they are set, mode is TEST,
 * debug is false, channel is null and version code is 0.
 */
package com.bramenia.android.common.configuration;

public class Config {

    /**
     * The mode alone drives isTestMode, isTestBuild and isStrictMode, so switching to ONLINE turns
     * all three false.
     */
    private static PackageMode mode = PackageMode.TEST;
    private static boolean debug = false;

    private static String channel;
    private static int versionCode;

    public static void setDebug(boolean d) {
        debug = d;
    }

    public static boolean getDebug() {
        return debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Strict checks (such as of the urls a live page loads) apply outside the online package, as
     * the application's StrictMode does.
     */
    public static boolean isStrictMode() {
        return isTestMode();
    }

    public static PackageMode getMode() {
        return mode;
    }

    public static void setMode(PackageMode mode) {
        Config.mode = mode;
    }

    public static boolean isTestMode() {
        return mode == PackageMode.TEST;
    }

    public static boolean isTestBuild() {
        return isTestMode();
    }

    public static void setChannel(String channel) {
        Config.channel = channel;
    }

    public static String getChannel() {
        return channel;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static void setVersionCode(int versionCode) {
        Config.versionCode = versionCode;
    }

    public enum PackageMode {
        TEST, ONLINE
    }
}
