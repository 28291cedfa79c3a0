// Stand-in for the Xiaomi Mi Push SDK (not served by any registry); push is not available on this machine.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    /** Registration is not available here: no token is ever delivered. */
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
