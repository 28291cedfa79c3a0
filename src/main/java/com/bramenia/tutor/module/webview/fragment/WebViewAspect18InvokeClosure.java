/*
 * Around closure that returns what WebViewAspect18.invokeAdvice yields for the captured aspect and
 * join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewAspect18InvokeClosure extends AroundClosure {
    public WebViewAspect18InvokeClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // Throwables from the advice propagate out of run.
        return WebViewAspect18.invokeAdvice((WebViewAspect18) this_, (JoinPoint) state[1]);
    }
}
