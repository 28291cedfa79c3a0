// Stand-in for the old Sina Weibo share SDK (3.x: IWeiboShareAPI / WeiboShareSDK), which no registry
// serves (io.github.sinaweibosdk 11.x has another API). No Weibo client is reachable here: the API
// reports Weibo as not installed and sends nothing; an answer comes only in an intent that holds one.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

/** The share API of one app key. */
public interface IWeiboShareAPI {
    boolean isWeiboAppInstalled();

    boolean registerApp();

    /** Hands the request to the Weibo client; false when it could not be sent. */
    boolean sendRequest(Activity activity, BaseRequest request);

    /** Reads the Weibo client's answer from the intent that brought it; false when it holds none. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
