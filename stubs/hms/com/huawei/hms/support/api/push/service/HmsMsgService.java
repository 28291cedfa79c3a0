// Stand-in for the Huawei HMS push SDK / HMSAgent (not served by any registry); push is not available on this machine.
package com.huawei.hms.support.api.push.service;

public class HmsMsgService extends android.app.Service {
    @Override public android.os.IBinder onBind(android.content.Intent intent) { return null; }
}
