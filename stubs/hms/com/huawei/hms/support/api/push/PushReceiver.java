// Stand-in for the Huawei HMS push SDK / HMSAgent (not served by any registry); push is not available on this machine.
package com.huawei.hms.support.api.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends android.content.BroadcastReceiver {
    public enum Event { NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN }

    /**
     * Empty in this stub, so onToken, onPushMsg and onEvent never run; the SDK's receiver
     * dispatches incoming intents to them.
     */
    @Override public void onReceive(Context context, Intent intent) { }
    public void onToken(Context context, String token, Bundle extras) { }
    public void onPushMsg(Context context, byte[] msg, String token) { }
    public void onEvent(Context context, Event event, Bundle extras) { }
}
