/*
 * Around closure that forwards the captured WebViewAspect10 instance and join point to
 * navBarTitleIdAdvice and returns its int boxed for the Object return type.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WebViewAspect10NavBarTitleIdClosure extends AroundClosure {
    public WebViewAspect10NavBarTitleIdClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) {
        Object[] state = this.state;
        Object this_ = state[0];
        // The parameters passed to run are not read.
        return Conversions.intObject(WebViewAspect10.navBarTitleIdAdvice((WebViewAspect10) this_, (JoinPoint) state[1]));
    }
}
