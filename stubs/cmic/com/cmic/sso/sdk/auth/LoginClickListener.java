/*
 * Stand-in for com.cmic.sso.sdk.auth.LoginClickListener of China Mobile's one-tap login SDK, which
 * no registry here serves. The stand-in never shows its login page, so nothing calls it.
 */
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONObject;

public interface LoginClickListener {
    void onLoginClickStart(Context context, JSONObject jsonObject);

    void onLoginClickComplete(Context context, JSONObject jsonObject);
}
