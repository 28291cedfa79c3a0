package com.vallenix.android.tutorcommon.util;

import com.vallenix.android.tutorcommon.DeviceConfig;

/**
 * Checks the platform API level reported by DeviceConfig against fixed SDK numbers.
 */
public class SdkUtils {

	public static boolean isSystemVersionOlderThanHoneyComb() {
		// 11 is the first Honeycomb API level, so this is true for levels 1 to 10.
		return getSdkVersion() < 11;
	}

	public static boolean isSystemVersionOlderThanIceCream() {
		return getSdkVersion() < 14;
	}

    public static boolean isSystemVersionOlderThanJellyBean() {
        return getSdkVersion() < 16;
    }

	/**
	 * Reads the level from DeviceConfig, not straight from Build.
	 */
	public static int getSdkVersion() {
		return DeviceConfig.getInstance().getPlatformCode();
	}
}
