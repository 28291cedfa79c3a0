// Stand-in for com.tencent.android.tpush.XGPushRegisterResult of Tencent's XG push SDK (not served
// by any registry here): the outcome of registering the device for push.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
    /**
     * Nothing here sets it, so getToken always gives null.
     */
    private String token;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + "]";
    }
}
