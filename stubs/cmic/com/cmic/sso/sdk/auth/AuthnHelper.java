/*
 * Stand-in for com.cmic.sso.sdk.auth.AuthnHelper of China Mobile's one-tap login SDK, which no
 * registry here serves. There is no operator behind it: the network type has no operator
 * ("operatorType" "0"), and every phone-info or login request answers at once that one-tap login
 * is not available (result code 200010, no token), so nobody is signed in through it.
 */
package com.cmic.sso.sdk.auth;

import android.content.Context;

import com.cmic.sso.sdk.AuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    /** The SDK's code for "the SIM card / operator cannot be identified". */
    public static final int RESULT_UNAVAILABLE = 200010;
    private static final int REQUEST_PHONE_INFO = 3000;
    private static final int REQUEST_LOGIN_AUTH = 3001;

    private static volatile AuthnHelper instance;
    private static boolean debugMode;

    private final Context context;
    private long overTime = 8000L;
    private AuthThemeConfig authThemeConfig;

    private AuthnHelper(Context context) {
        this.context = context;
    }

    public static AuthnHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AuthnHelper.class) {
                if (instance == null) {
                    instance = new AuthnHelper(context);
                }
            }
        }
        return instance;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * The timeout is stored but no request waits on it, since every answer here is immediate; in
     * the SDK it limits how long a request may take, in milliseconds.
     */
    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
        this.authThemeConfig = config;
    }

    public AuthThemeConfig getAuthThemeConfig() {
        return authThemeConfig;
    }

    /** No operator is known: operatorType "0" and networkType "0" (no data network). */
    public JSONObject getNetworkType(Context context) {
        JSONObject result = new JSONObject();
        try {
            result.put("operatorType", "0");
            result.put("networkType", "0");
        } catch (JSONException e) {
            // put with a non-null name and a string value does not throw
        }
        return result;
    }

    /**
     * The listener is called on the caller's thread before this returns, and the app ID and key
     * are ignored; the SDK checks them and answers only after its network request completes.
     */
    public void getPhoneInfo(String appId, String appKey, TokenListener listener, int requestCode) {
        if (listener != null) {
            listener.onGetTokenComplete(requestCode, unavailable());
        }
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener) {
        getPhoneInfo(appId, appKey, listener, REQUEST_PHONE_INFO);
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        if (listener != null) {
            listener.onGetTokenComplete(REQUEST_LOGIN_AUTH, unavailable());
        }
    }

    /** The login page is never shown, so there is nothing to close. */
    public void quitAuthActivity() {
    }

    private static JSONObject unavailable() {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", RESULT_UNAVAILABLE);
            result.put("desc", "one-tap login is not available");
        } catch (JSONException e) {
            // put with a non-null name and a plain value does not throw
        }
        return result;
    }
}
