// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk, "quick login"), which no
// registry serves. With no operator SDK there is no phone number to fetch: the network type names
// no operator ("operatorType" "0"), and every prefetch or login answers through its listener with
// a failure code, so the app always falls back to its own login (the user stays not signed in).
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {

    /** The SDK's "no operator / not available" result code. */
    private static final String CODE_UNAVAILABLE = "200010";

    private static volatile AuthnHelper instance;
    private static boolean debugMode;

    private final Context context;
    private long overTime = 8000L;
    private AuthThemeConfig authThemeConfig;

    private AuthnHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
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

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
        this.authThemeConfig = config;
    }

    public AuthThemeConfig getAuthThemeConfig() {
        return authThemeConfig;
    }

    /** No operator is known: "operatorType" "0", "networkType" "0". */
    public JSONObject getNetworkType(Context context) {
        JSONObject result = new JSONObject();
        try {
            result.put("operatorType", "0");
            result.put("networkType", "0");
        } catch (JSONException ignored) {
        }
        return result;
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener, int requestCode) {
        answerUnavailable(listener, requestCode);
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        answerUnavailable(listener, 0);
    }

    public void loginAuth(String appId, String appKey, TokenListener listener, int requestCode) {
        answerUnavailable(listener, requestCode);
    }

    /** No auth page is open, so there is nothing to close. */
    public void quitAuthActivity() {
    }

    private void answerUnavailable(TokenListener listener, int requestCode) {
        if (listener == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", CODE_UNAVAILABLE);
            result.put("desc", "one-tap login is not available");
        } catch (JSONException ignored) {
        }
        // The SDK answers asynchronously, on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetTokenComplete(requestCode, result));
    }
}
