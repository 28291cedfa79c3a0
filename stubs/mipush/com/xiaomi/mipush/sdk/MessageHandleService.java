// Stand-in for the Xiaomi Mi Push SDK (not served by any registry); push is not available on this machine.
package com.xiaomi.mipush.sdk;

public class MessageHandleService extends android.app.IntentService {
    public MessageHandleService() { super("MessageHandleService"); }
    @Override protected void onHandleIntent(android.content.Intent intent) { }
}
