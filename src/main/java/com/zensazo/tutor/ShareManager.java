/*
 * Keeps the app keys for three social share libraries and builds their API objects on request.
 * create stores a ShareConfig in a static field and makes a new singleton; getInstance reuses that
 * singleton or builds one around the stored config. Every getter reads its key from that static
 * config, so one must be supplied through create before any getter runs, or the getters throw
 * NullPointerException. The Tencent object is cached per manager, while the WeChat and Weibo APIs
 * are built and registered again on every call.
 */
package com.zensazo.tutor;

import android.content.Context;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class ShareManager {

    private static ShareManager instance;

    /**
     * A mutable holder stored by reference, so changing its fields after create affects later API
     * builds.
     */
    public static class ShareConfig {
        public String weiboAppKey;
        public String tencentAppId;
        public String wechatAppId;
    }

    /**
     * Static, so it outlives any one manager and is shared by all of them; a later create replaces
     * it for every caller.
     */
    private static ShareConfig callback;

    private ShareManager(ShareConfig cb){
        ShareManager.callback = cb;
    }

    public static ShareConfig getCallback(){
        return callback;
    }

    /**
     * Replaces the singleton on each call, which drops any Tencent object cached by the previous
     * instance.
     */
    public static ShareManager create(ShareConfig cb){
        instance = new ShareManager(cb);
        return instance;
    }

    /**
     * Lazy creation passes the current static config into the constructor, which writes that same
     * value back.
     */
    public static ShareManager getInstance(){
        if(instance == null){
            instance = new ShareManager(callback);
        }
        return instance;
    }

    /**
     * Built once per manager from tencentAppId and the first context passed in; contexts passed on
     * later calls are ignored.
     */
    public Tencent getTencent(Context context){
        if(tencent == null){
            tencent= Tencent.createInstance(callback.tencentAppId, context);
        }
        return tencent;
    }

    /**
     * No caching: each call creates a fresh WeChat API object and registers the app id on it.
     */
    public IWXAPI getWxApi(Context context){
        IWXAPI api = WXAPIFactory.createWXAPI(context, callback.wechatAppId, true);
        api.registerApp(callback.wechatAppId);
        return api;
    }

    /**
     * Builds a new API object on every call, stores it in the field, and registers it before
     * returning it.
     */
    public IWeiboShareAPI getWeiboShareApi(Context context){weiboShareApi = WeiboShareSDK.createWeiboAPI(context, callback.weiboAppKey);
        weiboShareApi.registerApp();
        return weiboShareApi;
    }

    private Tencent tencent;
    private IWeiboShareAPI weiboShareApi;

}
