/*
 * Same single-callback pattern as AsyncData1 with two values: observe replaces the stored callback
 * and requests again; results before observe are dropped.
 */
package com.vallenix.tutor.live.common.mvp.asyncdata;

import com.vallenix.tutor.live.common.interfaces.callback.QuestionLoadCallback;

/**
 * Two pieces of data fetched together once the view asks for them: observe starts
 * {@link #request()}, and the presenter answers through {@link #onResult(Object, Object)}, where
 * either piece may be null when it could not be had.
 */
public abstract class AsyncData2<D1, D2> {
    private QuestionLoadCallback<D1, D2> callback;

    public abstract void request();

    public void onResult(D1 d1, D2 d2) {
        if (callback != null) {
            // Both values go through even when one or both are null.
            callback.accept(d1, d2);
        }
    }

    public void observe(QuestionLoadCallback<D1, D2> callback) {
        this.callback = callback;
        request();
    }
}
