/*
 * Wraps a Retrofit callback so that transport failures, non-2xx responses and successful responses
 * with a null body are retried until the retry budget runs out, and are then reported once through
 * onError; only a non-null body reaches onResult.
 */
package com.vallenix.engine.common.live.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class NetworkCallback<T> implements Callback<T>
{

    private int retryCount = 0;

    public abstract void onError(Call<T> call, NetworkError error);
    public abstract void onResult(Call<T> call, T result);

    @Override
    public final void onResponse(Call<T> call, Response<T> response)
    {
        if (!response.isSuccessful()) {
            checkRetry(call, NetworkError.responseCodeError(response.code(), response.errorBody()));

        } else {

            if (response.body() == null) {
                checkRetry(call, NetworkError.convertTypeError());
            } else {
                onResult(call, response.body());
            }
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t)
    {
        checkRetry(call, NetworkError.responseFailError(t));
    }

    private void checkRetry(Call<T> call, NetworkError error)
    {
        // Each retry clones the call and reuses this same callback, so the counter is shared
        // across attempts: setRetryCount(2) allows up to three attempts in total.
        if (retryCount > 0) {
            retryCount--;
            Call<T> tmpCall = call.clone();
            tmpCall.enqueue(this);
        } else {
            onError(call, error);
        }
    }

    public NetworkCallback<T> setRetryCount(int retryCount)
    {
        this.retryCount = retryCount;
        return this;
    }
}
