/*
 * The native side answers a page's call by loading a javascript: URL in the bridge's web view.
 * Both the web view and the arguments are read only when run executes.
 */
package com.vallenix.tutor.live.webkits.jsinterface;

import android.text.TextUtils;

import com.vallenix.tutor.live.common.helper.JsonUtil;

/**
 * Calls the page's JS callback as {@code callback(error, params)}: the error as a JSON string or
 * null, the params as the JSON text given. Nothing runs without a callback name or a web view.
 */
class EvalJsTask implements Runnable {
    private final LiveWebViewInterface bridge;
    private final String error;
    private final String params;
    private final String callback;

    EvalJsTask(LiveWebViewInterface bridge, String error, String params, String callback) {
        this.bridge = bridge;
        this.error = error;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(callback) || bridge.webView == null) {
            return;
        }
        String errorArg = error == null ? "null" : JsonUtil.toJson(error);
        String paramsArg = TextUtils.isEmpty(params) ? "null" : params;
        // For callback cb, error null and params {"a":1} the URL is javascript:cb(null,{"a":1});
        // params go in as raw text, so they must already be a valid JS expression.
        bridge.webView.loadUrl("javascript:" + callback + "(" + errorArg + "," + paramsArg + ")");
    }
}
