package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Proceed path for onSuccess; slot 0 holds the listener and slot 1 the join point.
 */
public class ShareSuccessClosure extends AroundClosure {
    public ShareSuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ShareResultListener.handleSuccess((ShareResultListener) state[0], (JoinPoint) state[1]);
        return null;
    }
}
