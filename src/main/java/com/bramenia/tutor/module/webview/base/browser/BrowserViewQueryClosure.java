/*
 * Gives the aspect a way to proceed: run calls BrowserView.getTitleAdvice with the bound view and
 * JoinPoint and returns whatever that call yields.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BrowserViewQueryClosure extends AroundClosure {
    public BrowserViewQueryClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return BrowserView.getTitleAdvice((BrowserView) state[0], (JoinPoint) state[1]);
    }
}
