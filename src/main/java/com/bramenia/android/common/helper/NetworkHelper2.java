/*
 * Answers network questions (connected, Wi-Fi, mobile, a type label) from the active NetworkInfo.
 * Every public method goes through activeNetwork and manager, which keep one ConnectivityManager
 * in a static field for the Application context and look one up fresh for any other context.
 * init() fills that field early; without it the first call with the Application context fills it.
 * The calls without a Context pass ApplicationHelper's, and a null context reads as no network.
 */
package com.bramenia.android.common.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bramenia.android.common.util.ApplicationHelper;

/**
 * Network state of the device, read from ConnectivityManager. The calls without a Context use the
 * Application's.
 */
public class NetworkHelper2 {

    /**
     * Set only by manager, and only for the context that ApplicationHelper returns; nothing here
     * clears it.
     */
    private static ConnectivityManager connectivityManager;

    private NetworkHelper2() {
    }

    /** Looks the ConnectivityManager up once ahead of use. */
    public static void init() {
        manager(ApplicationHelper.getContext());
    }

    /**
     * Returns the stored manager when the context is the Application's and the field is set.
     * Otherwise it looks the service up through context.getApplicationContext() and stores the
     * result only when the context is the Application's own object. For example, once init() has
     * stored it, isWifi(activity) makes a new lookup on every call and leaves the stored manager
     * as it was.
     */
    private static ConnectivityManager manager(Context context) {
        if (context == null) {
            return null;
        }
        if (connectivityManager == null || context != ApplicationHelper.getContext()) {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (context != ApplicationHelper.getContext()) {
                return cm;
            }
            connectivityManager = cm;
        }
        return connectivityManager;
    }

    /**
     * Null when the context or the service is missing or when no network is active.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = manager(context);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(ApplicationHelper.getContext());
    }

    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }

    public static boolean isWifiConnected() {
        return isWifi(ApplicationHelper.getContext());
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isMobileNetwork() {
        return isMobileNetwork(ApplicationHelper.getContext());
    }

    /** "wifi", "ethernet", "2g"/"3g"/"4g"/"5g", "mobile" for another cellular kind, or "none". */
    public static String getNetworkType() {
        NetworkInfo info = activeNetwork(ApplicationHelper.getContext());
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Only Wi-Fi and Ethernet are named by their type; any other connected type, cellular or
        // not, falls through to the subtype switch.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            default:
                break;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            // NR gives "5g" here; NetworkHelper.getNetworkDesc has no NR case and labels it
            // "unknown".
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            // Any subtype not listed, NETWORK_TYPE_UNKNOWN among them, reads as "mobile", even
            // when the type itself was not cellular.
            default:
                return "mobile";
        }
    }
}
