/*
 * Forwards a captured write call to WebViewInterfaceAspect.onWrite, using the receiver and join
 * point stored in state.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WriteClosure extends AroundClosure {
    public WriteClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Ignores args and always returns null.
        Object[] state = this.state;
        WebViewInterfaceAspect.onWrite((WebViewInterfaceAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
