/*
 * Handles the end of a delete: the Kotlin callback runs first if one was given, and then the
 * aspect's view is told through onDeleteFinished.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.bramenia.tutor.infra.api.callback.ValueCallback2;

import kotlin.jvm.functions.Function0;

class AuClosure2 implements ValueCallback2<Void> {
    final CacheAspect aspect;
    final Function0 callback;
    AuClosure2(CacheAspect aspect, Function0 callback){
        this.aspect = aspect;
        this.callback = callback;
    }
    @Override
    public void accept(Void t) {
        Function0 function = this.callback;
        // A null callback is allowed and is skipped. The view is notified in either case.
        if (function != null) {
            function.invoke();
        }
        this.aspect.getView().onDeleteFinished();
    }
}
