// Stand-in for the Xiaomi Mi Push SDK (not served by any registry); push is not available on this machine.
package com.xiaomi.mipush.sdk;

public class PushMessageHandler extends android.app.IntentService {
    public PushMessageHandler() { super("PushMessageHandler"); }
    @Override protected void onHandleIntent(android.content.Intent intent) { }
}
