/*
 * Around closure that calls WebViewAspect10.navBarDividerIdAdvice with the aspect and join point
 * from its state and returns the int result boxed.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WebViewAspect10NavBarDividerIdClosure extends AroundClosure {
    public WebViewAspect10NavBarDividerIdClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) {
        Object[] state = this.state;
        Object this_ = state[0];
        // Conversions.intObject wraps the primitive as an Integer for run's Object return.
        return Conversions.intObject(WebViewAspect10.navBarDividerIdAdvice((WebViewAspect10) this_, (JoinPoint) state[1]));
    }
}
