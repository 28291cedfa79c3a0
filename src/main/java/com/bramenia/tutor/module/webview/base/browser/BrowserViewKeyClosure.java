/*
 * Rebuilds an intercepted call from bound state: run unboxes the int in state[1], calls
 * BrowserView.canHandledByBrowserViewAdvice with the view, that int and the JoinPoint, then boxes
 * the boolean answer for the aspect.
 */
package com.bramenia.tutor.module.webview.base.browser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BrowserViewKeyClosure extends AroundClosure {
    public BrowserViewKeyClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(BrowserView.canHandledByBrowserViewAdvice((BrowserView) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]));
    }
}
