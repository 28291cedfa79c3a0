/*
 * Resumes an intercepted BrowserView call for the aspect: run passes the bound view and JoinPoint
 * to BrowserView.onAttachedToWindowAdvice and returns null, as the call has no value.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BrowserViewInitClosure extends AroundClosure {
    public BrowserViewInitClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BrowserView.onAttachedToWindowAdvice((BrowserView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
