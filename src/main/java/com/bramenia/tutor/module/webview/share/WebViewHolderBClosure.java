/*
 * A two-slot closure that calls WebViewAspect.b with the captured aspect and JoinPoint, and
 * returns that result to proceed.
 */
package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewHolderBClosure extends AroundClosure {
    public WebViewHolderBClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return WebViewAspect.b((WebViewAspect) state[0], (JoinPoint) state[1]);
    }
}
