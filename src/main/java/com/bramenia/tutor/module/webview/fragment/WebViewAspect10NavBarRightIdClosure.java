/*
 * Around closure that returns, boxed as an Integer, the int that
 * WebViewAspect10.navBarRightIdAdvice yields for the captured aspect and join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WebViewAspect10NavBarRightIdClosure extends AroundClosure {
    public WebViewAspect10NavBarRightIdClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) {
        Object[] state = this.state;
        Object this_ = state[0];
        // Slot 0 must hold a WebViewAspect10 instance or the cast fails.
        return Conversions.intObject(WebViewAspect10.navBarRightIdAdvice((WebViewAspect10) this_, (JoinPoint) state[1]));
    }
}
