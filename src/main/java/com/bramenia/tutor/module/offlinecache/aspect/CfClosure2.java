/*
 * Kotlin one-argument callback that ignores the Boolean it receives and calls
 * OfflineCacheLoader.access$6500 on the held loader with false.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class CfClosure2 implements Function1 {
    final OfflineCacheLoader loader;

    CfClosure2(OfflineCacheLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object invoke(Object onDisabled) {
        // A non-Boolean argument fails at this cast. The value is never read afterwards.
        return onDisabled((Boolean) onDisabled);
    }

    public Unit onDisabled(Boolean it) {
        OfflineCacheLoader.access$6500(this.loader, false);
        return Unit.INSTANCE;
    }
}
