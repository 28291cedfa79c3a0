/*
 * Resumes an intercepted WebViewFactory call: run casts state to the factory, a Context and the
 * JoinPoint, calls WebViewFactory.contextCheckAdvice and returns its result to the aspect, letting
 * any Throwable propagate.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContextCheckClosure extends AroundClosure {
    public ContextCheckClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return WebViewFactory.contextCheckAdvice((WebViewFactory) state[0], (Context) state[1], (JoinPoint) state[2]);
    }
}
