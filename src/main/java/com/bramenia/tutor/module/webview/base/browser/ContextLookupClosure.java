/*
 * Lets the aspect proceed with a WebViewFactory call: only a Context and the JoinPoint are bound,
 * and run returns what WebViewFactory.getWebViewAdvice yields for them.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContextLookupClosure extends AroundClosure {
    public ContextLookupClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return WebViewFactory.getWebViewAdvice((Context) state[0], (JoinPoint) state[1]);
    }
}
