/*
 * Kotlin no-argument function that sets the held fragment's cacheChanged field to true on each
 * invocation and returns Unit.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class WClosure9 implements Function0 {
    final DownloadFragment fragment;

    WClosure9(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    public Object invoke() {
        return this.markCacheChanged();
    }

    public Unit markCacheChanged() {
        (fragment).cacheChanged = true;
        return Unit.INSTANCE;
    }
}
