/*
 * Around-closure that resumes a woven call: when the aspect proceeds, run ignores its args and
 * passes the bound BrowserView, scroll callback and JoinPoint to
 * BrowserView.addOnScrollChangedCallbackAdvice.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddScrollCallbackClosure extends AroundClosure {
    public AddScrollCallbackClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BrowserView.addOnScrollChangedCallbackAdvice((BrowserView) state[0], (BrowserView.OnScrollChangedCallback) state[1], (JoinPoint) state[2]);
        return null;
    }
}
