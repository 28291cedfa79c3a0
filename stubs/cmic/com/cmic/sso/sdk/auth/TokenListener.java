// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk), which no registry serves:
// the callback of a prefetch or login, with the SDK's JSON result ("resultCode", "token", ...).
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {

    void onGetTokenComplete(int requestCode, JSONObject result);
}
