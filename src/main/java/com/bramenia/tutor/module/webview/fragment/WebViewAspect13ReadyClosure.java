/*
 * Around closure that forwards the aspect and join point in its state to
 * WebViewAspect13.readyAdvice and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewAspect13ReadyClosure extends AroundClosure {
    public WebViewAspect13ReadyClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // Only two slots are read, aspect then join point.
        WebViewAspect13.readyAdvice((WebViewAspect13) this_, (JoinPoint) state[1]);
        return null;
    }
}
