/*
 * Answers network questions in two ways: direct queries against the current active network, and a
 * cached NetworkType kept in static fields. refreshNetworkType reads the active network through
 * the application context and classifies it as Wi-Fi, Ethernet, a cellular generation from its
 * subtype, or offline. getNetworkStatus reads that cache and fills it only on its first use, so
 * later changes are seen only after refreshNetworkType is called again.
 */
package com.vallenix.tutor.live.common.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.vallenix.tutor.live.common.LiveCommonSupports;

public class NetworkHelper2 {

    /**
     * Static state shared by every caller; written only by refreshNetworkType.
     */
    private static NetworkInfo activeNetworkInfo;
    private static NetworkType networkType;

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Requires a connected network, not merely an active one.
        return ni != null && ni.isConnected();
    }

    public static boolean isWifi(Context context) {
        return isNetworkType(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isMobile(Context context) {
        return isNetworkType(context, ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * Checks only the type of the active network, not whether it is connected, so isWifi can be
     * true while Wi-Fi is still connecting.
     */
    private static boolean isNetworkType(Context context, int type) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.getType() == type;
    }

    public static void refreshNetworkType() {
        activeNetworkInfo = ((ConnectivityManager) LiveCommonSupports.getContext().getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = NetworkType.WIFI;
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                networkType = NetworkType.ETHERNET;
            } else {
                // Any other connected type, mobile included, is graded by subtype alone.
                networkType = networkTypeFromSubtype(activeNetworkInfo.getSubtype());
            }
        } else {
            networkType = NetworkType.OFFLINE;
        }
    }

    /**
     * Maps a TelephonyManager subtype to a generation; for example NETWORK_TYPE_LTE gives
     * CELLULAR_4G and NETWORK_TYPE_EDGE gives CELLULAR_2G. Subtypes not listed, such as
     * NETWORK_TYPE_NR, fall through to UNKNOWN.
     */
    public static NetworkType networkTypeFromSubtype(int subType) {
        switch (subType) {

            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return NetworkType.CELLULAR_3G;

            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.CELLULAR_4G;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.CELLULAR_2G;

            default:
                return NetworkType.UNKNOWN;
        }
    }

    public static int getNetworkStatus() {
        // The lazy fill happens only once; after that the cached value is returned even if
        // connectivity has changed.
        if (networkType == null) {
            refreshNetworkType();
        }
        return networkType.getStatus();
    }
}
