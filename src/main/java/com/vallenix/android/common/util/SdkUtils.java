/*
 * Answers Android release checks against the level that DeviceConfig reports. Each check is a
 * strict less-than, so a device exactly at the named release returns false.
 */
package com.vallenix.android.common.util;

import android.os.Build;

import com.vallenix.android.common.DeviceConfig;

public class SdkUtils {
    public static boolean isSystemVersionOlderThanHoneyComb() {
        return getSdkVersion() < Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isSystemVersionOlderThanIceCream() {
        return getSdkVersion() < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean isSystemVersionOlderThanJellyBean() {
        return getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN;
    }

    public static int getSdkVersion() {
        return DeviceConfig.getInstance().getPlatformCode();
    }
}
