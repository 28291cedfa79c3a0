// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk), which no registry serves:
// told when the auth page's login button is pressed.
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONObject;

public interface LoginClickListener {

    void onLoginClickStart(Context context, JSONObject jsonObject);

    void onLoginClickComplete(Context context, JSONObject jsonObject);
}
