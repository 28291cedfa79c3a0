/*
 * Reads the active network from ConnectivityManager on each call, looking the service up from the
 * Application context every time, and turns it into a yes or no or a label. All the public checks
 * go through activeNetwork, so a missing context or service reads as no network: false, or
 * "offline".
 */
package com.bramenia.android.common.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bramenia.android.common.util.ApplicationHelper;

/**
 * Network state of the device with the Application's Context, and a short description of the
 * network kind ("offline", "wifi", "ethernet", "2G", "3G", "4G" or "unknown").
 */
public class NetworkHelper {

    private NetworkHelper() {
    }

    /**
     * Null when ApplicationHelper has no context yet, when the service is missing, or when the
     * system reports no active network.
     */
    private static NetworkInfo activeNetwork() {
        Context context = ApplicationHelper.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    /**
     * Counts only TYPE_MOBILE, so while Wi-Fi is the active network this gives false even if the
     * device also has cellular data.
     */
    public static boolean isMobileNetwork() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Only Wi-Fi and Ethernet are named from the network type; any other connected type goes to
     * the subtype switch, so its label comes from getSubtype alone. For example an LTE subtype
     * gives "4G", while NR has no case here and gives "unknown".
     */
    public static String getNetworkDesc() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return "offline";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return "ethernet";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "unknown";
        }
    }
}
