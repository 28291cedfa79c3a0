// Stand-in for the OPPO (HeyTap) push SDK (not served by any registry); push is not available on this machine.
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends android.app.Service {
    @Override public android.os.IBinder onBind(android.content.Intent intent) { return null; }
}
