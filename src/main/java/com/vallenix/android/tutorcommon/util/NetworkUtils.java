/*
 * Asks ConnectivityManager, through the FbApplication instance, whether an active network exists.
 */
package com.vallenix.android.tutorcommon.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vallenix.android.tutorcommon.FbApplication;

public class NetworkUtils {

    /**
     * Whether a network connection is up (or being set up).
     */
    public static boolean hasNetwork() {
        Context context = FbApplication.getInstance();
        // When FbApplication.getInstance gives null, the answer is false instead of an exception.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // getActiveNetworkInfo gives null when no network is active.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
