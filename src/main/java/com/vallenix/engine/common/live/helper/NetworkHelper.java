/*
 * Reports the device's network state and caches it in static fields. updateNetworkInfo queries
 * ConnectivityManager through the app context held by EngineManager. It stores both the active
 * NetworkInfo and a short description: wifi, offline, or 2G, 3G, 4G or unknow from the mobile
 * subtype. The getters refresh lazily when the cache is empty, and initNetworkReceiver keeps it
 * current by refreshing on each connectivity broadcast and passing the new description to a
 * callback. getNetworkStatus turns the description into a number.
 */
package com.vallenix.engine.common.live.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.vallenix.engine.common.Logger;
import com.vallenix.engine.sdk.impl.EngineManager;

public class NetworkHelper {

    public static final String NET_DESC_WIFI = "wifi";
    public static final String NET_DESC_OFFLINE = "offline";
    public static final String NET_DESC_2G = "2G";
    public static final String NET_DESC_3G = "3G";
    public static final String NET_DESC_4G = "4G";
    public static final String NET_DESC_UNKNOW = "unknow";
    /**
     * Null until the first refresh; afterwards always one of the NET_DESC_ values.
     */
    private static String networkDesc;
    /**
     * Null while no network is active, even after a refresh.
     */
    private static NetworkInfo networkInfo;
    public interface INetworkChangeCallback {
        void onNetworkChange(String networkDesc);
    }

    public static boolean isNetworkAvailable(Context pContext) {
        if (pContext == null)
            return false;
        ConnectivityManager connectivity = (ConnectivityManager) pContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        return false;
    }
    /**
     * Checks only the type of the active network, not whether it is connected.
     */
    public static boolean isConnectWifi(Context pContext) {
        if (pContext == null)
            return false;
        ConnectivityManager connectivity = (ConnectivityManager) pContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * Re-queries whenever networkInfo is null, so while offline every call asks
     * ConnectivityManager again and still returns null.
     */
    public static NetworkInfo getNetworkInfo() {
        if (networkInfo == null || networkDesc == null) {
            updateNetworkInfo();
        }
        return networkInfo;
    }
    public static String getNetworkDesc() {
        if (networkDesc == null) {
            updateNetworkInfo();
        }
        return networkDesc;
    }

    /**
     * An absent network and one that is not connected both become offline; a connected non-Wi-Fi
     * network is classed by its subtype, so for example LTE gives 4G.
     */
    public static void updateNetworkInfo() {
        Context mContext = EngineManager.getInstance().getAppContext();
        ConnectivityManager connectivity = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivity.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkDesc = NET_DESC_WIFI;
            } else {
                networkDesc = getNetworkClass(networkInfo.getSubtype());
            }
        } else {
            networkDesc = NET_DESC_OFFLINE;
        }
    }

    private static BroadcastReceiver networkReceiver;
    /**
     * Each call creates a new receiver, stores it in networkReceiver and registers it for
     * connectivity changes on the app context.
     */
    public static void initNetworkReceiver(final INetworkChangeCallback callback) {
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.info(intent.getAction());
                // Skips the sticky broadcast delivered on registration, so the callback runs only
                // for changes after that.
                if(networkReceiver.isInitialStickyBroadcast()){
                    return;
                }
                updateNetworkInfo();
                if (callback != null) {
                    callback.onNetworkChange(networkDesc);
                }
            }
        };
        IntentFilter filter = new IntentFilter() ;
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        EngineManager.getInstance().getAppContext().registerReceiver(networkReceiver,filter) ;
    }

    /**
     * Wi-Fi gives 1, 2G gives 2, 3G gives 3 and 4G gives 4; offline and unknow fall to the default
     * and give 0.
     */
    public static int getNetworkStatus() {
        if (networkDesc == null) {
            updateNetworkInfo();
        }
        int status = 0;
        switch (networkDesc) {
            case NET_DESC_WIFI:
                status = 1;
                break;
            case NET_DESC_2G:
                status = 2;
                break;
            case NET_DESC_3G:
                status = 3;
                break;
            case NET_DESC_4G:
                status = 4;
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkClass(int networkType) {
        // Buckets mobile subtypes by generation: for example UMTS or HSPA gives 3G, LTE gives 4G,
        // and any subtype not listed gives unknow.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NET_DESC_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return NET_DESC_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NET_DESC_4G;
            default:
                return NET_DESC_UNKNOW;
        }
    }
}
