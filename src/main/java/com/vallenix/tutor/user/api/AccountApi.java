/*
 * Builds and sends the account requests: phone login, password reset and NPS score submission.
 * Each method turns its arguments into form parameters and sends them through the inherited post
 * or request with the caller's listener. Login and reset paths come from buildAccountPath under
 * the coupon base URL, while the NPS call uses the general API URL builder.
 */
package com.vallenix.tutor.user.api;

import com.android.volley.Request;
import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.android.common.util.RsaEncryptor;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;

/**
 * 登录注册相关api
 */
public class AccountApi extends ApiClient {

    public AccountApi(AuthProvider authProvider) {
        super(authProvider);
    }

    /**
     * 登录
     */
    public ApiRequest loginByPhone(String phone, String password, boolean impersonation,
                                   ResultListener<ApiResponse> listener) {
        // The phone is always RSA-encrypted, but the password is encrypted only when impersonation
        // is false, so an impersonation login sends it as given. Any encryption failure is
        // rethrown unchecked, and no request is made.
        try {
            phone = RsaEncryptor.encrypt(phone);
            if (!impersonation) {
                password = RsaEncryptor.encrypt(password);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // 密码持久化
        UserHelper.savePassword(password);
        FormParams params = FormParams.create()
                .put("phone", phone)
                .put("password", password)
                .put("persistent", true);
        return post(buildAccountPath("login"), params, listener);
    }

    /**
     * 找回密码
     *
     * @param phone    手机号
     * @param password 新密码
     * @param code     验证码
     * @param listener 结果回调
     */
    public ApiRequest resetPassword(String phone, String password, String code, ResultListener<ApiResponse> listener) {
        FormParams params = FormParams.create();
        params.put("phone", phone).put("verification", code).put("password", password);
        return post(buildAccountPath("password/reset"), params, listener);
    }

    /**
     * 提交NPS评分
     *
     * @param appId     应用（产品）ID
     * @param score     分数
     * @param listener 结果回调
     */
    public ApiRequest submitNps(int appId, int score, ResultListener<ApiResponse> listener) {
        FormParams params = FormParams.create()
                .put("appId", appId)
                .put("score", score);
        return request(Request.Method.POST, ApiUrls.buildApiUrl("nps"), params, listener);
    }



    /**
     * Appends each argument to the coupon base URL plus /accounts/android, converted with
     * String.valueOf and separated by slashes. For example, "password/reset" gives
     * <base>/accounts/android/password/reset. A null varargs array leaves only the prefix, and a
     * null element becomes the text null.
     */
    private String buildAccountPath(Object... p) {
        StringBuilder path = new StringBuilder(ApiUrls.getCouponBaseUrl())
                .append("/accounts/android");

        if (p != null) {
            for (Object one : p) {
                path.append("/").append(String.valueOf(one));
            }
        }
        return path.toString();
    }

}
