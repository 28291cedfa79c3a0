/*
 * Registered through NetworkHelper.registerNetworkChangeListener, it reacts to every broadcast by
 * updating NetworkHelper's cached type and then calling the listener with no arguments; the
 * listener reads the new state itself.
 */
package com.vallenix.tutor.live.common.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallenix.tutor.live.common.util.LogUtil;

/**
 * Receives connectivity broadcasts. It refreshes the cached network info first, so the listener
 * reads current state.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {
    final NetworkHelper.OnNetworkChangeListener listener;

    public NetworkChangeReceiver(NetworkHelper.OnNetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        LogUtil.trace();
        // A failed refresh is only logged, so the listener is still notified.
        try {
            NetworkHelper.refreshNetworkInfo();
        } catch (Exception e) {
            LogUtil.log(e.toString());
        }
        // A null listener is allowed; the refresh still happens.
        if (this.listener != null) {
            this.listener.onNetworkChanged();
        }
    }
}
