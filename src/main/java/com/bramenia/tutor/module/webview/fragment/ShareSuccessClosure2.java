/*
 * AroundClosure for ShareResultListener.onSuccess; run casts state slot 0 to the listener and slot
 * 1 to the join point, calls onSuccessBody and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareSuccessClosure2 extends AroundClosure {
    public ShareSuccessClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ShareResultListener.onSuccessBody((ShareResultListener) state[0], (JoinPoint) state[1]);
        return null;
    }
}
