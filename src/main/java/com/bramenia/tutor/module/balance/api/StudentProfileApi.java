/*
 * Sends requests to the tutor-student-profile API module for the current user's account
 * transactions. It builds module-scoped URLs through ApiUrls and hands sending to the inherited
 * ApiClient.request, which delivers the ApiResponse to the caller's listener.
 */
package com.bramenia.tutor.module.balance.api;

import android.text.TextUtils;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.FormParams;

public class StudentProfileApi extends ApiClient
{

    public StudentProfileApi(AuthProvider authProvider)
    {
        super(authProvider);
    }

    /**
     * tutor-student-profile 模块的 url 构建
     */
    private String buildProfileUrl(String pathFormat, Object... args)
    {
        return ApiUrls.buildApiUrlWithModule("tutor-student-profile", pathFormat, args);
    }

    /**
     * 获取交易明细
     */
    public ApiRequest fetchTransactions(String startCursor, int limit, ResultListener<ApiResponse> listener)
    {
        FormParams params = FormParams.create().put("limit", limit);
        // TextUtils.isEmpty is true for both null and "", so startCursor is sent only when it
        // holds text; otherwise the request carries limit alone.
        if (!TextUtils.isEmpty(startCursor)) {
            params.put("startCursor", startCursor);
        }

        return request(0, buildProfileUrl("users", "current", "account", "transactions"), params, listener);
    }
}
