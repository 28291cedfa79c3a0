/*
 * Around closure that calls WebViewInterfaceAspect.checkAdvice on the captured aspect and join
 * point and returns its boolean result.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CheckClosure extends AroundClosure {
    public CheckClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) {
        Object[] state = this.state;
        Object this_ = state[0];
        // The primitive boolean is boxed, since run must return an Object.
        return Conversions.booleanObject(WebViewInterfaceAspect.checkAdvice((WebViewInterfaceAspect) this_, (JoinPoint) state[1]));
    }
}
