/*
 * A two-slot closure that passes a WebViewScrollAspect and a JoinPoint to WebViewScrollAspect.a on
 * proceed. It returns null.
 */
package com.bramenia.tutor.module.webview.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewScrollClosure extends AroundClosure {
    public WebViewScrollClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebViewScrollAspect.a((WebViewScrollAspect) state[0], (JoinPoint) state[1]);
        return null;
    }
}
