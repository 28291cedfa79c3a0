/*
 * When the aspect proceeds, run unboxes four ints from state[1] to state[4] and passes them,
 * between the bound BrowserView and the JoinPoint, to BrowserView.onScrollChangedAdvice, then
 * returns null.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnScrollClosure extends AroundClosure {
    public OnScrollClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BrowserView.onScrollChangedAdvice((BrowserView) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), Conversions.intValue(state[3]), Conversions.intValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
