/*
 * A four-slot closure that passes a WebViewAspect, a BaseBean2, an Object array and a JoinPoint to
 * WebViewAspect.a, and returns its result.
 */
package com.bramenia.tutor.module.webview.share;

import com.bramenia.android.common.webview.bridge.BaseBean2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewCallClosure extends AroundClosure {
    public WebViewCallClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Index 2 must be an Object[]; the Integer variant belongs to WebViewIntCallClosure.
        return WebViewAspect.a((WebViewAspect) state[0], (BaseBean2) state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
}
