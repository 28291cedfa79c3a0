/*
 * Around closure that returns the result of WebViewAspect15.errorAdvice, given the aspect, the
 * Integer in slot 1 and the join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewAspect15ErrorClosure extends AroundClosure {
    public WebViewAspect15ErrorClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // Slot 1 is cast to Integer, not unboxed, so a null there passes through.
        return WebViewAspect15.errorAdvice((WebViewAspect15) this_, (Integer) state[1], (JoinPoint) state[2]);
    }
}
