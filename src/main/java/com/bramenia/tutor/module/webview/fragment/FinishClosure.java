/*
 * Around closure that forwards the captured aspect and join point to
 * WebViewInterfaceAspect.finishAdvice and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FinishClosure extends AroundClosure {
    public FinishClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // Slot order is a contract with whoever builds the state array: aspect first, join point
        // second.
        WebViewInterfaceAspect.finishAdvice((WebViewInterfaceAspect) this_, (JoinPoint) state[1]);
        return null;
    }
}
