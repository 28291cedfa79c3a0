/*
 * Exposes device facts under other names: model and IMEI come from DeviceUtil, and the maker check
 * reads Build itself.
 */
package com.bramenia.android.common.util;

import android.os.Build;

/**
 * Device facts under the names the live and debug code use; the readings come from
 * {@link DeviceUtil}.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getModel() {
        return DeviceUtil.getModel();
    }

    /** The IMEI, or an empty string where the system does not let the app read it. */
    public static String getIMEI() {
        return DeviceUtil.getImei();
    }

    /** Whether the device's maker is one of the names (case-insensitive). */
    public static boolean isManufacturer(String... names) {
        if (names == null || Build.MANUFACTURER == null) {
            return false;
        }
        for (String name : names) {
            // Whole-name comparison ignoring case, so "sam" does not match "samsung"; a null entry
            // never matches because equalsIgnoreCase(null) is false.
            if (Build.MANUFACTURER.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
}
