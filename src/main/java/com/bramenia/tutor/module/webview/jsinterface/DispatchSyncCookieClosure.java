/*
 * Resumes dispatchSyncCookie for AspectJ around advice from the stored WebViewInterface$26
 * instance and join point.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DispatchSyncCookieClosure extends AroundClosure {
    public DispatchSyncCookieClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // run declares Throwable, so any exception from the body reaches the advice unchanged; the
        // result is always null.
        Object[] state = this.state;
        WebViewInterface$26.dispatchSyncCookie(
                (WebViewInterface$26)state[0],
                (JoinPoint)state[1]
                );
        return null;
    }
}
