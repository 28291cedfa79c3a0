/*
 * Around closure that calls WebViewAspect13.errorAdvice with the aspect, the Exception in slot 1
 * and the join point in slot 2.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewAspect13ErrorClosure extends AroundClosure {
    public WebViewAspect13ErrorClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // Run returns null after the advice completes.
        WebViewAspect13.errorAdvice((WebViewAspect13) this_, (Exception) state[1], (JoinPoint) state[2]);
        return null;
    }
}
