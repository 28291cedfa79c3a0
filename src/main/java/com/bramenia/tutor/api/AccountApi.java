/*
 * Builds account requests: a profile read and update, logins by email or phone, by SMS code or by
 * password, an SMS code request, and a phone change. Each request is handed to ApiClient.request
 * with a URL on the coupon base URL and a listener that receives the response. Values passed
 * through RsaEncryptor fall back to an empty string when encryption throws, so the request is
 * still sent.
 */
package com.bramenia.tutor.api;

import android.text.TextUtils;

import com.bramenia.android.common.util.RsaEncryptor;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiClient.ResultListener;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.FormParams;
import com.bramenia.tutor.infra.api.base.JsonBody;

/**
 * 登录等接口
 */
public class AccountApi extends ApiClient {

    public AccountApi(AuthProvider authProvider) {
        super(authProvider);
    }

    private String buildProfileUrl(String path) {
        // For "user-info" this produces the base URL followed by "/profile/android/user-info", the
        // URL that both profile calls use.
        return new StringBuilder(ApiUrls.getCouponBaseUrl())
                .append("/profile/android/")
                .append(path)
                .toString();
    }

    public ApiRequest getUserInfo(ResultListener<ApiResponse> listener) {
        // The profile read sends no form fields.
        FormParams fp = FormParams.create();
        return request(0, buildProfileUrl("user-info"), fp, listener);
    }


    public ApiRequest updateUserInfo(String json, ResultListener<ApiResponse> listener) {
        // The caller supplies JSON that is already serialized, and it becomes the request body.
        JsonBody body = JsonBody.create();
        body.setJson(json);
        return request(2, buildProfileUrl("user-info"), body, listener);
    }

    public ApiRequest loginByEmailOrPhone(String emailOrPhone, String password, String verCode, ResultListener<ApiResponse> listener) {
        FormParams fp = FormParams.create();
        // Only a non-empty value is sent, encrypted, under "email"; a failed encryption sends an
        // empty email field.
        if (!TextUtils.isEmpty(emailOrPhone)) {
            try {
                emailOrPhone = RsaEncryptor.encrypt(emailOrPhone);
            }
            catch (Exception ignored) {
                emailOrPhone = "";
            }
            fp.put("email", emailOrPhone);
        }
        else {
            try {
                password = RsaEncryptor.encrypt(password);
            }
            catch (Exception ignored) {
                password = "";
            }
            fp.put("phone", password);
        }
        // The verification token is added in either branch.
        fp.put("token", verCode);

        return request(1, ApiUrls.getCouponBaseUrl() + "/accounts/android/login", fp, listener);
    }

    public ApiRequest sendSmsCode(String phone, ResultListener<ApiResponse> listener) {

        try {
            // If encryption fails, the request is still sent, with an empty phone.
            phone = RsaEncryptor.encrypt(phone);
        }
        catch (Exception ignored) {
            phone = "";
        }
        FormParams fp = FormParams.create().put("phone", phone);
        return request(1, ApiUrls.getCouponBaseUrl() + "/verifier/android/sms", fp, listener);
    }

    public ApiRequest loginByVerificationCode(String phone, String smdCode, ResultListener<ApiResponse> listener) {

        // Both values are encrypted inside one try, so if either encryption throws, both are sent
        // empty, even a phone that had already been encrypted.
        try {
            phone = RsaEncryptor.encrypt(phone);
            smdCode = RsaEncryptor.encrypt(smdCode);
        }
        catch (Exception ignored) {
            phone = "";
            smdCode = "";
        }
        FormParams fp = FormParams.create()
                .put("phone", phone)
                .put("verification", smdCode)
                .put("autoRegister", true);
        return request(1, ApiUrls.getCouponBaseUrl() + "/accounts/android/login", fp, listener);
    }

    public ApiRequest loginByPassword(String phone, String password, String verifyToken, ResultListener<ApiResponse> listener) {

        // This login posts to /accounts/android/password instead of the /accounts/android/login
        // endpoint that the other logins share.
        FormParams fp = FormParams.create()
                .put("phone", phone)
                .put("verification", password)
                .put("password", verifyToken);
        return request(1, ApiUrls.getCouponBaseUrl() + "/accounts/android/password", fp, listener);
    }

    /**
     * Moves the signed-in account to a new phone, proven by the SMS code sent to that phone. The
     * phone is encrypted as in sendSmsCode; if encryption fails, an empty phone is sent.
     */
    public ApiRequest updateAccount(String phone, String smsCode, ResultListener<ApiResponse> listener) {
        try {
            phone = RsaEncryptor.encrypt(phone);
        }
        catch (Exception ignored) {
            phone = "";
        }
        FormParams fp = FormParams.create()
                .put("phone", phone)
                .put("verification", smsCode);
        return request(2, ApiUrls.getCouponBaseUrl() + "/accounts/android/phone", fp, listener);
    }
}
