/*
 * Like WebRequestCallback, except that the success result is an untyped Object.
 */
package com.vallenix.android.common.network.api.callback;

/**
 * Follows a wrapped single-api request.
 */
public interface WrappedRequestCallback {

    void onStart();

    void onSuccess(Object result);

    void onFail();

    void onFinish();
}
