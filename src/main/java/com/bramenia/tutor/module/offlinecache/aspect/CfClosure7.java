/*
 * Completion callback that ignores its Void input, runs the optional follow-up function and then
 * hides the loader's loading indicator.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import kotlin.jvm.functions.Function0;

import com.bramenia.tutor.infra.api.callback.ValueCallback2;

class CfClosure7 implements ValueCallback2<Void> {
    final OfflineCacheLoader loader;
    final Function0 callback;

    CfClosure7(OfflineCacheLoader offlineCacheLoader, Function0 callback) {
        this.loader = offlineCacheLoader;
        this.callback = callback;
    }

    @Override
    public void accept(Void input) {
        // A null callback is skipped, so hideLoading still runs. When a callback is given, it runs
        // before the indicator is hidden.
        if (this.callback != null) {
            this.callback.invoke();
        }
        this.loader.getView().hideLoading();
    }
}
