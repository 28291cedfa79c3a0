/*
 * Receives the stages of one api call from AbstractApi. When the api runs through call, onStart
 * runs on the calling thread, afterDecode on the worker thread, and the later stages on the main
 * thread.
 */
package com.vallenix.android.common.network.api.callback;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.HttpStatusException;

/**
 * Follows one api call: onStart, then afterDecode (worker thread) and onSuccess, or onFailed, and
 * last onFinish.
 */
public interface ApiCallback<T> {

    void onStart();

    void afterDecode(T data);

    void onSuccess(T data);

    void onFailed(ApiException exception);

    /**
     * Returns true when the status error was handled here, so the default handling is skipped.
     */
    boolean onHttpStatusException(HttpStatusException exception);

    void onFinish();
}
