/*
 * Forwards both checks to NetworkHelper2, so they share its stored ConnectivityManager and treat a
 * null context as offline.
 */
package com.bramenia.android.common.helper;

import android.content.Context;

/**
 * Whether the device has a connected network.
 */
public class NetworkStateHelper {

    private NetworkStateHelper() {
    }

    public static boolean isNetworkAvailable() {
        return NetworkHelper2.isNetworkAvailable();
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkHelper2.isNetworkAvailable(context);
    }
}
