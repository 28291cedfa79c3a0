// Stand-in for the Huawei HMS push SDK / HMSAgent (not served by any registry); push is not available on this machine.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;

public final class HMSAgent {
    /** HMS Core result code: service missing. */
    public static final int RESULT_SERVICE_MISSING = 1;

    public interface ConnectHandler { void onConnect(int rst); }
    public interface GetTokenHandler { void onResult(int rtnCode); }

    /** Initialisation fails: HMS is not available here. */
    public static boolean init(Application application, Activity activity) { return false; }

    public static void connect(Activity activity, ConnectHandler handler) {
        // Answers at once on the caller's thread; HMSAgent first tries to connect to HMS Core.
        if (handler != null) handler.onConnect(RESULT_SERVICE_MISSING);
    }

    public static final class Push {
        public static void getToken(GetTokenHandler handler) {
            if (handler != null) handler.onResult(RESULT_SERVICE_MISSING);
        }
    }
}
