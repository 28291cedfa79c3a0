/*
 * Returns the result of WebViewInterfaceAspect.getResult for the receiver and join point captured
 * in state, without converting it.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetResultClosure extends AroundClosure {
    public GetResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Any Throwable from the target propagates, because run declares Throwable.
        Object[] state = this.state;
        return WebViewInterfaceAspect.getResult((WebViewInterfaceAspect) state[0], (JoinPoint) state[1]);
    }
}
