/*
 * Requests the share content from the share API for an agent's parameters. The URL is built from
 * the parameters' own path under the "tutor-share" module, and a shareType form value is added
 * according to the platform. The request is always sent as a GET.
 */
package com.bramenia.tutor.infra.share.request;

import com.android.volley.Request.Method;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;
import com.zensazo.tutor.share.ShareParams;
import com.zensazo.tutor.share.SharePlatformType;

public class SharePlatformRequest extends ApiClient {
    public SharePlatformRequest(AuthProvider authProvider) {
        super(authProvider);
    }

    public ApiRequest requestShareInfo(ShareParams sp, ResultListener<ApiResponse> resultListener) {
        String url = ApiUrls.buildApiUrlWithModule("tutor-share", sp.buildUrl());
        SharePlatformType shareType = sp.getPlatform();
        // wechat is sent as its string form plus "-session", moments as the fixed
        // "wechat-timeline", and every other platform as its string form.
        if (shareType == SharePlatformType.wechat) {
            return request(Method.GET, url, FormParams.create().put("shareType", shareType + "-session"), resultListener);
        } else if (shareType == SharePlatformType.moments) {
            return request(Method.GET, url, FormParams.create().put("shareType", "wechat-timeline"), resultListener);
        } else {
            return request(Method.GET, url, FormParams.create().put("shareType", shareType), resultListener);
        }
    }
}
