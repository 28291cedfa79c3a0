/*
 * Public entry point that reports whether an active, connected network exists, by asking
 * Environment2.
 */
package com.zensazo.android.common.app.env;

public abstract class NetworkChecker {

    public static boolean isNetworkAvailable() {
        return Environment2.isConnected();
    }

}
