/*
 * Around closure that returns the result of WebViewAspect11.invokeAdvice for the aspect and join
 * point captured in its state.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewAspect11InvokeClosure extends AroundClosure {
    public WebViewAspect11InvokeClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // Anything the advice throws propagates from run.
        return WebViewAspect11.invokeAdvice((WebViewAspect11) this_, (JoinPoint) state[1]);
    }
}
