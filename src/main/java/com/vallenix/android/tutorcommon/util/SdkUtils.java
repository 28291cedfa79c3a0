/*
 * Answers whether the running platform is older than named Android releases by comparing the
 * platform code from DeviceConfig with Build.VERSION_CODES constants.
 */
package com.vallenix.android.tutorcommon.util;

import android.os.Build;

import com.vallenix.android.tutorcommon.DeviceConfig;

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

	/**
	 * Each check reads the code from DeviceConfig on every call.
	 */
	public static int getSdkVersion() {
		return DeviceConfig.getInstance().getPlatformCode();
	}
}
