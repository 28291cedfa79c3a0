/*
 * On proceed, run hands the bound BrowserView, OnScrollChangedCallback and JoinPoint to
 * BrowserView.setOnScrollChangedCallbackAdvice and returns null; run's own args go unused.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetScrollCallbackClosure extends AroundClosure {
    public SetScrollCallbackClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BrowserView.setOnScrollChangedCallbackAdvice((BrowserView) state[0], (BrowserView.OnScrollChangedCallback) state[1], (JoinPoint) state[2]);
        return null;
    }
}
