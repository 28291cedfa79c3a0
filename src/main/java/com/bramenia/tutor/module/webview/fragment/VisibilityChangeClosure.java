package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds invoker, visibility and join point for handleVisibilityChangeBody. The casts in run depend
 * on this order.
 */
public class VisibilityChangeClosure extends AroundClosure {
    public VisibilityChangeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return VisibilityChangeInvoker.handleVisibilityChangeBody((VisibilityChangeInvoker) state[0], (Boolean) state[1], (JoinPoint) state[2]);
    }
}
