/*
 * When the aspect proceeds, run passes the bound TimeoutRunnable and JoinPoint to
 * TutorWebViewClient.TimeoutRunnable.runBody and returns null; any Throwable from that call
 * reaches the aspect.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimeoutHandlerClosure extends AroundClosure {
    public TimeoutHandlerClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TutorWebViewClient.TimeoutRunnable.runBody((TutorWebViewClient.TimeoutRunnable) state[0], (JoinPoint) state[1]);
        return null;
    }
}
