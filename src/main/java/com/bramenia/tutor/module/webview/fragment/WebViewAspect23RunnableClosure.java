/*
 * Around closure that passes its captured aspect, a Runnable and the join point to
 * WebViewAspect23.runnableAdvice and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewAspect23RunnableClosure extends AroundClosure {
    public WebViewAspect23RunnableClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // The Runnable comes from slot 1 and is handed on, not run here.
        WebViewAspect23.runnableAdvice((WebViewAspect23) this_, (Runnable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
