/*
 * When the aspect proceeds, run calls BrowserView.isDestroyedAdvice on the bound view and
 * JoinPoint and boxes the boolean result, since AroundClosure.run must return an Object.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BrowserViewCheckClosure extends AroundClosure {
    public BrowserViewCheckClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(BrowserView.isDestroyedAdvice((BrowserView) state[0], (JoinPoint) state[1]));
    }
}
