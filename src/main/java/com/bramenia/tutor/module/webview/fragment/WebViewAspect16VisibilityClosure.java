/*
 * Around closure that returns what WebViewAspect16.visibilityAdvice yields for the captured
 * aspect, Boolean flag and join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewAspect16VisibilityClosure extends AroundClosure {
    public WebViewAspect16VisibilityClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // The flag is cast as a Boolean, so null reaches the advice unchanged.
        return WebViewAspect16.visibilityAdvice((WebViewAspect16) this_, (Boolean) state[1], (JoinPoint) state[2]);
    }
}
