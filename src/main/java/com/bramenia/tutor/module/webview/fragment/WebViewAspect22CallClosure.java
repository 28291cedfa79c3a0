/*
 * Around closure that calls WebViewAspect22.callAdvice with the aspect and join point from its
 * state and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewAspect22CallClosure extends AroundClosure {
    public WebViewAspect22CallClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) {
        Object[] state = this.state;
        Object this_ = state[0];
        // Declaring no checked exceptions, run lets only unchecked ones escape.
        WebViewAspect22.callAdvice((WebViewAspect22) this_, (JoinPoint) state[1]);
        return null;
    }
}
