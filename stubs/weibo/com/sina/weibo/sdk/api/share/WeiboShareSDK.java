// Stand-in for the old Sina Weibo share SDK (3.x: IWeiboShareAPI / WeiboShareSDK), which no registry
// serves (io.github.sinaweibosdk 11.x has another API). No Weibo client is reachable here: the API
// reports Weibo as not installed and sends nothing; an answer comes only in an intent that holds one.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Makes the share API for an app key. */
public final class WeiboShareSDK {
    /** The intent extra holding a response's code, as the Weibo client sends it. */
    public static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    public static final String EXTRA_ERR_MSG = "_weibo_resp_errstr";
    public static final String EXTRA_TRANSACTION = "_weibo_transaction";

    private WeiboShareSDK() {
    }

    /**
     * The context is ignored here, and the returned API never looks for a Weibo client, unlike the
     * real SDK, whose API checks the device for an installed client.
     */
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new NoClientShareAPI(appKey);
    }

    /** No Weibo client: nothing is installed, nothing can be sent. */
    private static final class NoClientShareAPI implements IWeiboShareAPI {
        private final String appKey;

        NoClientShareAPI(String appKey) {
            this.appKey = appKey;
        }

        @Override
        public boolean isWeiboAppInstalled() {
            return false;
        }

        @Override
        public boolean registerApp() {
            return false;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request) {
            return false;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, WBConstants.ErrorCode.ERR_FAIL);
            response.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
            response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResponse(response);
            return true;
        }
    }
}
