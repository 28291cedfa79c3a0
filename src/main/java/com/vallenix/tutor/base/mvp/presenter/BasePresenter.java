/*
 * Lifecycle base for presenters that also acts as the AuthProvider tag for their network calls.
 * The hooks are empty except onDestroy, which calls invalidate to cancel requests tagged with this
 * presenter's token in both HttpClientManager and CallRegistry.
 */
package com.vallenix.tutor.base.mvp.presenter;

import android.os.Bundle;

import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.network.HttpClientManager;
import com.bramenia.tutor.infra.network.retrofit.CallRegistry;

@Deprecated
public abstract class BasePresenter implements AuthProvider {

    public void onCreate(Bundle savedInstanceState) { }

    public void onResume() { }

    public void onPause() { }

    public void onSaveState(Bundle outState) { }

    public void onRestoreState(Bundle savedInstanceState) { }

    public void onStart() { }

    public void onStop() { }

    public void onDestroy() {
        invalidate();
    }

    /**
     * The token is toString, so a subclass overriding toString changes which requests invalidate
     * cancels.
     */
    @Override
    public String getToken() {
        return this.toString();
    }

    @Override
    public void invalidate() {
        HttpClientManager.INSTANCE.cancelRequests(getToken());
        CallRegistry.INSTANCE.cancelByTag(getToken());
    }
}
