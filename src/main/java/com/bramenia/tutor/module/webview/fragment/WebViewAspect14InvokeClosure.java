/*
 * Around closure that returns whatever WebViewAspect14.invokeAdvice yields for the captured aspect
 * and join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewAspect14InvokeClosure extends AroundClosure {
    public WebViewAspect14InvokeClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // The result goes back unchanged as an Object.
        return WebViewAspect14.invokeAdvice((WebViewAspect14) this_, (JoinPoint) state[1]);
    }
}
