// Stand-in for the OPPO (HeyTap) push SDK (not served by any registry); push is not available on this machine.
package com.heytap.msp.push;

import android.content.Context;
import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    public static void init(Context context, boolean debug) { }

    /** Not an OPPO push device here. */
    public static boolean isSupportPush(Context context) { return false; }

    /** Registration is not available here: the callback is never given a token. */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) { }

    /**
     * Always null in this stub; the SDK gives the registration ID once registration succeeds.
     */
    public static String getRegisterID() { return null; }
}
