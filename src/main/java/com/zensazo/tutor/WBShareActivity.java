/*
 * An activity that receives the Weibo SDK's share result and turns it into one ShareCallbacks
 * event. onCreate gets the Weibo API through the ShareManager singleton and passes the launching
 * intent to handleWeiboResponse, with the activity as the handler. onResponse then maps the error
 * code to an event and closes the activity. It depends on ShareManager already holding a config,
 * because getWeiboShareApi reads the app key from it.
 */
package com.zensazo.tutor;

import android.app.Activity;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;

public class WBShareActivity extends Activity implements IWeiboHandler.Response {

    IWeiboShareAPI weiboShareApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weiboShareApi = ShareManager.getInstance().getWeiboShareApi(this);
        weiboShareApi.registerApp();
        // Hands the launch intent, and this activity as the Response handler, to the SDK.
        weiboShareApi.handleWeiboResponse(getIntent(), this);
    }

    @Override
    public void onResponse(BaseResponse response) {
        // Weibo response codes: 0 success, 1 cancel, 2 failure
        switch (response.errCode){
            // Codes outside zero to two match no case, so no event fires and the activity stays
            // open.
            case 0:
                // A fresh dispatcher per event is enough because every dispatcher reads the shared
                // static listener; success then clears that listener.
                ShareCallbacks.createDispatcher().onSuccess();
                finish();
                break;
            case 1:
                ShareCallbacks.createDispatcher().onCancel();
                finish();
                break;
            case 2:
                ShareCallbacks.createDispatcher().onFailure();
                finish();
                break;
        }
    }
}
