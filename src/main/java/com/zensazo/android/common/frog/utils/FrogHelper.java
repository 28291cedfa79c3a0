/*
 * Static helpers for the frog params entries share: createCommonParams reads device, build and
 * screen facts into a CommonParams, and getNetworkType reduces a NetworkInfo to one of the
 * NETWORK_ codes.
 */
package com.zensazo.android.common.frog.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.zensazo.android.common.frog.client.data.CommonParams;

/**
 * Builds what frog entries share: the common params of a session and the network type code.
 */
public class FrogHelper {

    /**
     * Codes sent as the net param; NETWORK_OTHER covers connected types not mapped below.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_OTHER = 9;

    /**
     * Every value is stored as text; a null appVersion or channel leaves that key out, since
     * CommonParams.put removes keys with null values. The device id comes from FrogUtils, which
     * creates it on first use.
     */
    public static CommonParams createCommonParams(Context context, int userId, String appVersion, String channel) {
        CommonParams params = new CommonParams();
        params.put("userId", String.valueOf(userId));
        params.put("deviceId", String.valueOf(FrogUtils.getDeviceId(context)));
        params.put("appVersion", appVersion);
        params.put("channel", channel);
        params.put("os", "android");
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("sdkVersion", String.valueOf(Build.VERSION.SDK_INT));
        params.put("model", Build.MODEL);
        params.put("manufacturer", Build.MANUFACTURER);
        // Pixel sizes as the resources report them when the params are made.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        params.put("screenWidth", String.valueOf(metrics.widthPixels));
        params.put("screenHeight", String.valueOf(metrics.heightPixels));
        return params;
    }

    public static int getNetworkType(NetworkInfo info) {
        // A null or disconnected NetworkInfo counts as no network, whatever its type.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Connected types that are neither Wi-Fi nor mobile, such as Ethernet, give NETWORK_OTHER.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_OTHER;
        }
        // Mobile subtypes group by generation: HSPA gives NETWORK_3G, LTE gives NETWORK_4G, and
        // any subtype not listed gives NETWORK_OTHER.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            default:
                return NETWORK_OTHER;
        }
    }
}
