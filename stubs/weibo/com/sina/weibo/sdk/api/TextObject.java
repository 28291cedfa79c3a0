// Stand-in for the old Sina Weibo share SDK (3.x: IWeiboShareAPI / WeiboShareSDK), which no registry
// serves (io.github.sinaweibosdk 11.x has another API). No Weibo client is reachable here: the API
// reports Weibo as not installed and sends nothing; an answer comes only in an intent that holds one.
package com.sina.weibo.sdk.api;

/** The text part of a Weibo message. */
public class TextObject {
    public String text;
}
