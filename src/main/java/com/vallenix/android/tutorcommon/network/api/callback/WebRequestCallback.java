/*
 * Declares start, success with one combined WebRequestResult, failure without detail, and finish
 * hooks.
 */
package com.vallenix.android.tutorcommon.network.api.callback;

import com.vallenix.android.tutorcommon.network.api.WebRequestResult;

/**
 * Follows a request made of several apis.
 */
public interface WebRequestCallback {

    void onStart();

    void onSuccess(WebRequestResult result);

    void onFail();

    void onFinish();
}
