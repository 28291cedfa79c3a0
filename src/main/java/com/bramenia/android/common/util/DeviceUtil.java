/*
 * Reads device facts from Build, TelephonyManager and StatFs. Telephony and storage look up the
 * Context through ApplicationHelper and fall back to "", "unknown" or a system directory when it
 * is null. The storage-size methods are aliases of getAvailableSpace, and the two low-storage
 * checks compare its result against a byte threshold.
 */
package com.bramenia.android.common.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * Device model, operator and free storage.
 */
public class DeviceUtil {

    private DeviceUtil() {
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** Maker and model, e.g. "Xiaomi MI 8". */
    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static boolean isModel(String model) {
        // An exact match ignoring case, unlike the substring test in containsDeviceName.
        return model != null && model.equalsIgnoreCase(Build.MODEL);
    }

    /** Whether the maker, brand or model holds one of the names (case-insensitive). */
    public static boolean containsDeviceName(String[] names) {
        if (names == null) {
            return false;
        }
        // Locale.US keeps lower-casing independent of the device language; matching is by
        // substring, so "note" matches any maker, brand or model text containing it, and null
        // entries are skipped.
        String device = (Build.MANUFACTURER + " " + Build.BRAND + " " + Build.MODEL).toLowerCase(Locale.US);
        for (String name : names) {
            if (name != null && device.contains(name.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPad() {
        return ScreenUtils.isPad();
    }

    /** Whether the maker of the device is Samsung (Build.MANUFACTURER, any case). */
    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The IMEI is not readable by apps on current Android (it needs a privileged permission), so
     * this gives an empty string when it cannot be read.
     */
    @SuppressWarnings({"MissingPermission", "deprecation"})
    public static String getImei() {
        try {
            TelephonyManager tm = telephony();
            // A null manager, a null id or any thrown error, such as a SecurityException without
            // the permission, all give "".
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }

    /** The network operator's name, or "unknown". */
    public static String getOperator() {
        TelephonyManager tm = telephony();
        String name = tm == null ? null : tm.getNetworkOperatorName();
        // TextUtils.isEmpty covers both null and "", so a missing manager or a blank name gives
        // "unknown".
        return TextUtils.isEmpty(name) ? "unknown" : name;
    }

    private static TelephonyManager telephony() {
        Context context = ApplicationHelper.getContext();
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** Free bytes on the storage that holds the app's files (external when mounted). */
    public static long getAvailableSpace() {
        File dir = null;
        Context context = ApplicationHelper.getContext();
        // Order of choice: the app's external files folder when storage is mounted and a Context
        // exists, then the internal files folder, then the system data directory when there is no
        // Context.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context != null) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context != null ? context.getFilesDir() : Environment.getDataDirectory();
        }
        try {
            StatFs stat = new StatFs(dir.getPath());
            return stat.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }

    public static long getAvailableDiskSpace() {
        return getAvailableSpace();
    }

    public static long getRemainSpace() {
        return getAvailableSpace();
    }

    public static boolean isAvailableSpaceLessThan(long bytes) {
        return getAvailableSpace() < bytes;
    }

    public static boolean isLowStorage(long bytes) {
        return isAvailableSpaceLessThan(bytes);
    }
}
