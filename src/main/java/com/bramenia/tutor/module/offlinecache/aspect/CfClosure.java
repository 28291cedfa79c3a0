/*
 * Kotlin one-argument callback that ignores the Boolean it receives and calls
 * OfflineCacheLoader.access$6500 on the held loader with true.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class CfClosure implements Function1 {
    final OfflineCacheLoader loader;

    CfClosure(OfflineCacheLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object invoke(Object onEnabled) {
        // The cast means a non-Boolean argument throws ClassCastException before the loader is
        // touched.
        return onEnabled((Boolean) onEnabled);
    }

    public Unit onEnabled(Boolean it) {
        OfflineCacheLoader.access$6500(this.loader, true);
        return Unit.INSTANCE;
    }
}
