/*
 * Watches connectivity broadcasts and tells the video fragment once when it is on a non-Wi-Fi
 * connection. The fragment's offlineNotified flag holds back repeats until Wi-Fi comes back.
 */
package com.bramenia.tutor.module.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bramenia.android.common.helper.NetworkHelper2;

/**
 * receive network change
 */
class NetworkChangeReceiver extends BroadcastReceiver {
    final BaseVideoFragment fragment;

    NetworkChangeReceiver(BaseVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no network at all nothing happens, so the flag keeps its value through an outage.
        if (NetworkHelper2.isNetworkAvailable(context)) {
            if (NetworkHelper2.isWifiConnected(context)) {
                // Resetting on Wi-Fi lets the next switch to mobile data notify again.
                fragment.offlineNotified = false;
            } else if (!fragment.offlineNotified) {
                fragment.onNetworkNotWifi();
                fragment.offlineNotified = true;
            }
        }
    }
}
