/*
 * Around closure that returns whatever WebViewInterfaceAspect.valueAdvice yields for the captured
 * aspect and join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ValueClosure extends AroundClosure {
    public ValueClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // The result is returned as is, with no boxing step.
        return WebViewInterfaceAspect.valueAdvice((WebViewInterfaceAspect) this_, (JoinPoint) state[1]);
    }
}
