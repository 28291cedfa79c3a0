/*
 * Stand-in for com.cmic.sso.sdk.auth.TokenListener of China Mobile's one-tap login SDK, which no
 * registry here serves. Receives the result of a token or phone-info request as JSON.
 */
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int sdkRequestCode, JSONObject jsonObject);
}
