// Stand-in for the Xiaomi Mi Push SDK (not served by any registry); push is not available on this machine.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends android.content.BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) { }
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) { }
    public void onNotificationMessageClicked(Context context, MiPushMessage message) { }
    public void onNotificationMessageArrived(Context context, MiPushMessage message) { }
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) { }
    public void onCommandResult(Context context, MiPushCommandMessage message) { }
}
