// Stand-in for the Huawei HMS push SDK / HMSAgent (not served by any registry); push is not available on this machine.
package com.huawei.updatesdk.service.deamon.download;

public class DownloadService extends android.app.Service {
    @Override public android.os.IBinder onBind(android.content.Intent intent) { return null; }
}
