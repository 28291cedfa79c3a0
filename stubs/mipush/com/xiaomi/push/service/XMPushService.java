// Stand-in for the Xiaomi Mi Push SDK (not served by any registry); push is not available on this machine.
package com.xiaomi.push.service;

public class XMPushService extends android.app.Service {
    @Override public android.os.IBinder onBind(android.content.Intent intent) { return null; }
}
