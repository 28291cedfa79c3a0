// Stand-in for the old Sina Weibo share SDK (3.x: IWeiboShareAPI / WeiboShareSDK), which no registry
// serves (io.github.sinaweibosdk 11.x has another API). No Weibo client is reachable here: the API
// reports Weibo as not installed and sends nothing; an answer comes only in an intent that holds one.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class Utility {
    private Utility() {
    }

    /** A new unique id without dashes, as the SDK gives a web page card's identify. */
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
