/*
 * Holds one three-value callback. dispatchResult is protected, so only subclasses or this package
 * can send results. Until setCallback is called it does nothing, and each setCallback call runs
 * onCallbackSet.
 */
package com.vallenix.tutor.live.common.mvp.presenter;

import com.vallenix.tutor.live.common.interfaces.callback.SignInStatusCallback;

public abstract class SignInStatusLoader<D1, D2, D3> {
    private SignInStatusCallback<D1, D2, D3> callback;

    protected void dispatchResult(D1 d1, D2 d2, D3 d3) {
        if (callback != null) {
            callback.accept(d1, d2, d3);
        }
    }

    public void setCallback(SignInStatusCallback<D1, D2, D3> callback) {
        this.callback = callback;
        onCallbackSet();
    }

    protected abstract void onCallbackSet();
}
