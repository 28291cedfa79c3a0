/*
 * Turns Retrofit's two callbacks into onSuccess and onError, treating an unsuccessful status or a
 * null body as errors alongside transport failures. Each error uses up one of maxRetries by
 * enqueueing a clone of the call, either at once or after retryDelayMillis through a main-thread
 * Handler. Only the error after the last retry reaches onError. The same callback instance serves
 * every attempt, so the retry count is shared across them.
 */
package com.vallenix.tutor.live.network;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import retrofit2.Call;
import retrofit2.Response;

public abstract class RetryCallback<T> implements retrofit2.Callback<T> {
    private int maxRetries = 0;
    private long retryDelayMillis = 0;

    public abstract void onSuccess(Call<T> call, T t);

    public abstract void onError(Call<T> call, ApiError error);

    private static final int MSG_API_RETRY = 1;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_API_RETRY) {
                Call<T> clonedCall = ((Call<T>) msg.obj).clone();
                clonedCall.enqueue(RetryCallback.this);
            }
        }
    };

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        // Clears any pending delayed retry before handling this result.
        handler.removeMessages(MSG_API_RETRY);
        if (!response.isSuccessful()) {
            retryOrDeliver(call, ApiError.ofResponse(response.code(), response.errorBody()));
        } else if (response.body() == null) {
            retryOrDeliver(call, ApiError.ofParseFailure());
        } else {
            onSuccess(call, response.body());
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        handler.removeMessages(MSG_API_RETRY);
        retryOrDeliver(call, ApiError.ofCause(t));
    }

    private void retryOrDeliver(Call<T> call, ApiError apiError) {
        // With setMaxRetries(2), the first two errors each start another attempt and the third
        // goes to onError, for three attempts in all.
        if (maxRetries > 0) {
            --maxRetries;
            if (retryDelayMillis == 0) {
                call.clone().enqueue(this);
            } else {
                Message message = handler.obtainMessage(MSG_API_RETRY);
                // The original call is posted and is cloned only when the delay ends.
                message.obj = call;
                handler.sendMessageDelayed(message, retryDelayMillis);
            }
        } else {
            onError(call, apiError);
        }
    }

    public RetryCallback<T> setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public RetryCallback<T> setRetryDelay(long retryDelayMillis) {
        this.retryDelayMillis = retryDelayMillis;
        return this;
    }

    /**
     * A call already in flight still reports here, and with no retries left its error goes
     * straight to onError.
     */
    public void reset() {
        maxRetries = 0;
        handler.removeMessages(MSG_API_RETRY);
    }
}
