/*
 * Kotlin no-argument function that, when invoked, calls DownloadFragment.access$7500 on the held
 * fragment and returns Unit.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class WClosure8 implements Function0 {
    final DownloadFragment fragment;

    WClosure8(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    public Object invoke() {
        return this.refreshCacheList();
    }

    public Unit refreshCacheList() {
        DownloadFragment.access$7500(fragment);
        return Unit.INSTANCE;
    }
}
