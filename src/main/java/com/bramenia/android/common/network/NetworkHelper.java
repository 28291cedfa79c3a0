/*
 * A static facade that cannot be instantiated; both availability checks pass straight through to
 * NetworkHelper2.
 */
package com.bramenia.android.common.network;

import android.content.Context;

import com.bramenia.android.common.helper.NetworkHelper2;

/**
 * Whether the device has a connected network.
 */
public class NetworkHelper {

    private NetworkHelper() {
    }

    public static boolean isAvailable() {
        return NetworkHelper2.isNetworkAvailable();
    }

    /**
     * The same check, with the caller's context handed on to NetworkHelper2.
     */
    public static boolean isAvailable(Context context) {
        return NetworkHelper2.isNetworkAvailable(context);
    }
}
