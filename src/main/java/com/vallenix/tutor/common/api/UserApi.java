/*
 * Builds user account requests: login, verification codes, password retrieval, current-user data,
 * settings updates and the current apps list. Each method assembles RequestParams, or a
 * RequestBodyBuilder for settings, picks a URL from buildUsersUrl or UrlBuilder.build, and passes
 * them with the callback to an inherited request call. Several calls add a userType parameter read
 * from the global AppSettings.packageType, so their query depends on which package the app runs
 * as.
 */
package com.vallenix.tutor.common.api;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import unnamed.ApiCallback;
import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.ApiResponse;
import unnamed.AppSettings;
import unnamed.BaseApi;
import unnamed.Checksum;
import unnamed.Encryptor;
import unnamed.RequestBodyBuilder;
import unnamed.RequestParams;
import unnamed.StringUtils;
import unnamed.UrlBuilder;

/**
 * 用户相关接口。
 *
 */
public class UserApi extends BaseApi {
    public UserApi(ApiConfig config) {
        super(config);
    }

    public final ApiRequest login(String email, String phone, String password, ApiCallback<ApiResponse> callback) {
        // persistent is always true; a non-empty email wins and the phone is then left out,
        // otherwise phone is sent even if it is null or empty.
        RequestParams requestParams = RequestParams.create().put("password", password).put("persistent", true);
        if (!TextUtils.isEmpty(email)) {
            requestParams.put("email", email);
        } else {
            requestParams.put("phone", phone);
        }
        return request(buildUsersUrl("login"), requestParams, callback);
    }

    public final ApiRequest sendVerificationCode(String username, String type, boolean mayRegister,
                                                 ApiCallback<ApiResponse> callback) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // The plain text is username:currentMillis, e.g. "u:123"; when registration is allowed, a
        // colon and the last six characters of a checksum over a fixed prefix plus the username
        // are added, so that checksum's string must have at least six characters.
        StringBuilder builder = new StringBuilder(username);
        builder.append(":");
        builder.append(System.currentTimeMillis());
        if (mayRegister) {
            String str = String.valueOf(Checksum.compute("example" + username));
            builder.append(":").append(str.substring(str.length() - 6));
        }
        // Only the encrypted text and the type are sent; the checked crypto exceptions in the
        // signature reach the caller unhandled.
        RequestParams params = RequestParams.create().put("info", Encryptor.encrypt(builder.toString())).put("type", type);
        return request(buildUsersUrl("phone/verification"), params, callback);
    }

    public final ApiRequest retrievePassword(String email, String phone, String verification, ApiCallback<ApiResponse> callback) {
        RequestParams requestParams = RequestParams.create();
        // An empty email selects phone recovery, which also sends the verification code; with an
        // email present, only the email is sent.
        if (TextUtils.isEmpty(email)) {
            requestParams.put("phone", phone).put("verification", verification);
        } else {
            requestParams.put("email", email);
        }
        return request(buildUsersUrl("password/retrieve"), requestParams, callback);
    }

    public final ApiRequest getCurrentUser(ApiCallback<ApiResponse> callback) {
        RequestParams requestParams = RequestParams.create().put("grade", "true").put("textbookSuite", "true").put("nickname", "true");
        String userType = AppSettings.packageType.name();
        if (userType != null && !StringUtils.isEmpty(userType)) {
            requestParams.put("userType", userType);
        }
        return request(0, UrlBuilder.build("users", "current"), requestParams, callback);
    }

    public final ApiRequest getCurrentUserCoupons(ApiCallback<ApiResponse> callback) {
        RequestParams params = RequestParams.create();
        return request(0, UrlBuilder.build("users", "current/coupons"), params, callback);
    }

    public final ApiRequest getCurrentUserSummary(ApiCallback<ApiResponse> callback) {
        RequestParams params = RequestParams.create();
        String userType = AppSettings.packageType.name();
        if (userType != null && !StringUtils.isEmpty(userType)) {
            params.put("userType", userType);
        }
        return request(0, UrlBuilder.build("users", "current/summary"), params, callback);
    }

    /**
     * Unlike the read calls, this sends the user as a request body and passes 1 where they pass 0;
     * tutorUser must be non-null because its id is read for the path.
     */
    public final ApiRequest updateUserSetting(UserApi$TutorUser tutorUser, ApiCallback<ApiResponse> callback) {
        RequestBodyBuilder requestBodyBuilder = RequestBodyBuilder.create().body(tutorUser);
        return request(
                1,
                UrlBuilder.build("users", tutorUser.id, "setting"),
                requestBodyBuilder,
                callback);
    }

    public final ApiRequest getCurrentApps(ApiCallback<ApiResponse> callback) {
        RequestParams params = RequestParams.create();
        String userType = AppSettings.packageType.name();
        if (userType != null && !StringUtils.isEmpty(userType)) {
            params.put("userType", userType);
        }
        return request(0, UrlBuilder.build("apps/current"), params, callback);
    }

    /**
     * Joins UrlBuilder.apiUrl, "/users" and each argument with slashes, so buildUsersUrl("login")
     * gives apiUrl + "/users/login"; no arguments give apiUrl + "/users", and a null argument
     * becomes "null".
     */
    public static String buildUsersUrl(Object... objects) {
        StringBuilder builder = new StringBuilder(UrlBuilder.apiUrl).append("/users");
        for (Object object : objects) {
            builder.append("/").append(String.valueOf(object));
        }
        return builder.toString();
    }
}
