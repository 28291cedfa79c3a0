/*
 * Holds one DataCallback and forwards results to it. Until setCallback is called, dispatchResult
 * does nothing; each setCallback call, including a replacement, runs the onCallbackSet hook.
 */
package com.vallenix.tutor.live.common.mvp.callback;

import com.vallenix.tutor.live.common.interfaces.callback.DataCallback;

/**
 * 异步加载数据的持有者.
 */

public abstract class AsyncDataCallback<D> {
    private DataCallback<D> callback;

    public void dispatchResult(D data) {
        if (callback != null) {
            callback.accept(data);
        }
    }

    public void setCallback(DataCallback<D> dataCallback) {
        this.callback = dataCallback;
        onCallbackSet();
    }

    protected abstract void onCallbackSet();
}
