/*
 * Holds one callback at a time: each load, observe or onData replaces it and calls request again,
 * so only the latest asker receives the next result, and a result before any load goes nowhere.
 * observe and onData wrap their own callback types into the stored one.
 */
package com.vallenix.tutor.live.common.mvp.asyncdata;

import com.vallenix.tutor.live.common.interfaces.callback.DataCallback;

/**
 * Data that the presenter fetches only once the view asks for it: the view hands in its callback
 * (load, observe or onData), which starts {@link #request()}; the presenter answers through
 * {@link #onResult(Object)}, with null when the request failed.
 */
public abstract class AsyncData1<T> {

    /**
     * Callback of the view that tells a result from a failure.
     */
    public interface Callback<T> {
        void onSuccess(T data);

        void onFail();
    }

    private com.vallenix.tutor.live.common.interfaces.callback.Callback<T> callback;

    /**
     * Starts the request; the result comes back through {@link #onResult(Object)}.
     */
    public abstract void request();

    /**
     * Hands the result (null on failure) to the callback that asked for it; a result that comes
     * before any callback is dropped.
     */
    public void onResult(T data) {
        if (callback != null) {
            // A result is not kept, so a view that asks later triggers a new request.
            callback.apply(data);
        }
    }

    public void load(com.vallenix.tutor.live.common.interfaces.callback.Callback<T> callback) {
        this.callback = callback;
        request();
    }

    /**
     * The callback gets the result, or null on failure.
     */
    public void observe(final DataCallback<T> dataCallback) {
        load(new com.vallenix.tutor.live.common.interfaces.callback.Callback<T>() {
            @Override
            public void apply(T t) {
                // Passes null through, so failure and a genuine null result look the same.
                dataCallback.accept(t);
            }
        });
    }

    public void onData(final Callback<T> dataCallback) {
        load(new com.vallenix.tutor.live.common.interfaces.callback.Callback<T>() {
            @Override
            public void apply(T t) {
                // Null always counts as failure, so a request that can legitimately yield null
                // can't use this path for success.
                if (t == null) {
                    dataCallback.onFail();
                } else {
                    dataCallback.onSuccess(t);
                }
            }
        });
    }
}
