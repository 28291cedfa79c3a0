/*
 * Creates one numeric device id per install and caches it: the static field serves repeat calls,
 * preferences keep it across restarts, and a new id is made only when both are empty.
 */
package com.zensazo.android.common.frog.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.Random;

/**
 * Frog helpers that need no client: the device id every entry carries.
 */
public class FrogUtils {

    private static final String PREFS = "frog_device";
    private static final String KEY_DEVICE_ID = "deviceId";

    /**
     * Zero means not loaded yet; every id handed out is positive.
     */
    private static long deviceId = 0;

    /**
     * A positive id, made once per install (from ANDROID_ID when the system has one, else random)
     * and kept in the app's preferences.
     */
    public static synchronized long getDeviceId(Context context) {
        if (deviceId > 0) {
            return deviceId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long id = prefs.getLong(KEY_DEVICE_ID, 0);
        if (id <= 0) {
            String androidId = null;
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (RuntimeException ignored) {
            }
            if (androidId != null && !androidId.isEmpty()) {
                // The hash's low 31 bits fill bits 31 to 61 and a random 31-bit value fills bits 0
                // to 30, so the id is non-negative and below 2^62.
                id = (androidId.hashCode() & 0x7fffffffL) << 31 | (new Random().nextInt() & 0x7fffffffL);
            } else {
                // Masking off the sign bit keeps the id non-negative.
                id = new Random().nextLong() & Long.MAX_VALUE;
            }
            // Both paths can, rarely, give 0, which would read as unset.
            if (id == 0) {
                id = 1;
            }
            prefs.edit().putLong(KEY_DEVICE_ID, id).apply();
        }
        deviceId = id;
        return id;
    }
}
