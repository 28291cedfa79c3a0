// Stand-in for the Xiaomi Mi Push SDK (not served by any registry); push is not available on this machine.
package com.xiaomi.push.service.receivers;

public class PingReceiver extends android.content.BroadcastReceiver {
    @Override public void onReceive(android.content.Context context, android.content.Intent intent) { }
}
