/*
 * Broadcast receiver that forwards every broadcast it receives to NetworkHelper.onNetworkChanged;
 * how it is registered decides which broadcasts reach it.
 */
package com.vallenix.tutor.common.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络监测
 */
public final class NetworkHelperClosure extends BroadcastReceiver
{
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        try
        {
            NetworkHelper.onNetworkChanged();
        }
        catch (Exception e)
        {
            e.toString();
        }
    }
}
