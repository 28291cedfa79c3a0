/*
 * Kotlin no-argument function that asks the fragment's presenter to load data with a null handler,
 * then resets the fragment's edit controller, returning Unit.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.bramenia.tutor.infra.api.callback.DataHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class WClosure5 implements Function0 {
    final DownloadFragment fragment;
    WClosure5(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    public Object invoke() {
        return this.resetAndReload();
    }

    public Unit resetAndReload() {
        // The load is started before the edit controller is reset.
        fragment.getPresenter().loadData((DataHandler)null);
        fragment.editController.reset();
        return Unit.INSTANCE;
    }
}
