package com.vallenix.android.common.util;

import com.vallenix.android.common.DeviceConfig;

public class SdkUtils {
    /**
     * All three checks compare the platform code from DeviceConfig against API level numbers: 11,
     * 14 and 16.
     */
    public static boolean isSystemVersionOlderThanHoneyComb() {
        return getSdkVersion() < 11;
    }

    public static boolean isSystemVersionOlderThanIceCream() {
        return getSdkVersion() < 14;
    }

    public static boolean isSystemVersionOlderThanJellyBean() {
        return getSdkVersion() < 16;
    }

    public static int getSdkVersion() {
        return DeviceConfig.getInstance().getPlatformCode();
    }
}
