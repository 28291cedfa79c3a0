// Stand-in for com.tencent.android.tpush.XGPushBaseReceiver of Tencent's XG push SDK (not served
// by any registry here). The SDK's push service delivers its events to this receiver; no XG
// service runs in this build, so no event arrives.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    /**
     * With this body empty, no callback below is ever called, unlike the real receiver, which
     * turns the push service's broadcasts into these calls.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Events come only from the XG push service, which this build does not have.
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
