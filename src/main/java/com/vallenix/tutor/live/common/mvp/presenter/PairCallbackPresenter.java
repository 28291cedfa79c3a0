/*
 * Holds one two-value callback and forwards pairs to it. Until setCallback is called,
 * dispatchResult does nothing; each setCallback call, including a replacement, runs the subclass
 * hook onCallbackSet.
 */
package com.vallenix.tutor.live.common.mvp.presenter;

import com.vallenix.tutor.live.common.interfaces.callback.QuestionLoadCallback;

public abstract class PairCallbackPresenter<D1, D2> {
    private QuestionLoadCallback<D1, D2> callback;

    public void dispatchResult(D1 d1, D2 d2) {
        if (callback != null) {
            callback.accept(d1, d2);
        }
    }

    public void setCallback(QuestionLoadCallback<D1, D2> callback) {
        this.callback = callback;
        onCallbackSet();
    }

    protected abstract void onCallbackSet();
}
