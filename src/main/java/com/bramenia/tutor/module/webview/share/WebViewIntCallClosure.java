/*
 * A four-slot closure that passes a WebViewAspect, a BaseBean2, an Integer and a JoinPoint to that
 * overload of WebViewAspect.a, and returns its result.
 */
package com.bramenia.tutor.module.webview.share;

import com.bramenia.android.common.webview.bridge.BaseBean2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewIntCallClosure extends AroundClosure {
    public WebViewIntCallClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The Integer cast picks this overload over the Object[] one.
        return WebViewAspect.a((WebViewAspect) state[0], (BaseBean2) state[1], (Integer) state[2], (JoinPoint) state[3]);
    }
}
