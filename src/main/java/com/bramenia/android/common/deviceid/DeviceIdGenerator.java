/*
 * Produces a stable 64-bit device id. getGlobalId first reads an id saved in shared preferences,
 * and only when none is stored (0) does it compute one through resolveId and save it. resolveId
 * joins CPU, board, brand and model fields with the telephony device id, serial and Android ID,
 * turns that text into a name-based UUID, and hashes the UUID string with Md5Hasher down to a
 * long. Two static fields cache the computed ids for the life of the process: one for the path
 * with phone-state permission and one for the path without it.
 */
package com.bramenia.android.common.deviceid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Builds a device id from hardware properties, hashes it and caches it in shared preferences.
 */
public class DeviceIdGenerator {

    /**
     * Zero means not yet computed for both caches; a hash failure also yields 0, so it is never
     * cached and the next call recomputes.
     */
    private static long cachedImeiId;
    private static long cachedFallbackId;

    private static long readCachedId(Context context, long defValue) {
        return context.getSharedPreferences("global_id.pref", Context.MODE_PRIVATE).getLong("globalId", defValue);
    }

    private static void writeCachedId(Context context, long id) {
        SharedPreferences sp = context.getSharedPreferences("global_id.pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = sp.edit();
        edt.putLong("globalId", id);
        edt.apply();
    }

    private static boolean hasPhoneStatePermission(Context context) {
        return context.checkPermission(
                Manifest.permission.READ_PHONE_STATE, Process.myPid(), Process.myUid()
        ) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Note: It always return the same Id if the context is same, no matter what the start procedure.
     *
     * @param context Context
     * @return an unique Id
     */
    public static long getGlobalId(Context context) {
        boolean hasPhoneStatePermission = hasPhoneStatePermission(context);
        // The default of 0 marks an absent entry; if resolveId returns 0 after a hash failure, 0
        // is stored and the id is recomputed on the next call.
        long cachedId = readCachedId(context, 0);
        if (cachedId == 0) {
            cachedId = resolveId(hasPhoneStatePermission, context);
            writeCachedId(context, cachedId);
        }
        return cachedId;
    }

    /**
     * 获取无权限的id
     * @param context Context
     * @return an unique Id
     */
    public static long getFallbackId(Context context) {
        return resolveId(false, context);
    }

    private static long resolveId(boolean hasPhoneStatePermission, Context context) {
        // This is checked before the permission flag, so once an id has been built with permission
        // it is returned for every later call in the process, getFallbackId included.
        if (cachedImeiId != 0) {
            return cachedImeiId;
        }

        if (hasPhoneStatePermission) {
            String uuid = buildUuid(context, true);
            cachedImeiId = hashToLong(uuid);
            return cachedImeiId;
        }

        if (cachedFallbackId != 0) {
            return cachedFallbackId;
        }

        cachedFallbackId = hashToLong(buildUuid(context, false));
        return cachedFallbackId;
    }

    private static long hashToLong(String s) {
        try {
            return Md5Hasher.hashToLong(s);
        } catch (Exception e) {
            return 0L;
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    private static String readDeviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                return tm.getDeviceId();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static String buildUuid(Context context, boolean hasPhoneStatePermission) {
        // nameUUIDFromBytes makes a version 3 UUID, which is an MD5 of the source bytes, so equal
        // source text always gives an equal UUID.
        return UUID.nameUUIDFromBytes(buildIdSource(context, hasPhoneStatePermission).getBytes()).toString();
    }

    private static String buildIdSource(Context context, boolean hasPhoneStatePermission) {
        StringBuilder sb = new StringBuilder();
        sb.append(Build.CPU_ABI).append("_").append(Build.CPU_ABI2).append("|");
        sb.append(Build.HARDWARE).append("_").append(Build.BOARD).append("_").append(Build.DEVICE).append
                ("_").append(Build.PRODUCT).append("|");
        sb.append(Build.BRAND).append("_").append(Build.MODEL).append("_").append(Build.MANUFACTURER).append("|");
        // Without permission the literal "null" is used; a null result from readDeviceId appends
        // the same text, because StringBuilder writes a null string as "null".
        String deviceId = "null";
        if (hasPhoneStatePermission) {
            deviceId = readDeviceId(context);
        }
        sb.append(deviceId).append("_").append(Build.SERIAL).append("_").append(getAndroidId(context));
        return sb.toString();
    }
}
