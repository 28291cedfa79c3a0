/*
 * A four-slot closure that calls WebViewScrollAspect.a with the aspect, an Android WebView, a
 * float array and a JoinPoint, and returns that call's result.
 */
package com.bramenia.tutor.module.webview.share;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewScrollFloatClosure extends AroundClosure {
    public WebViewScrollFloatClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run declares no checked exceptions, so only unchecked ones can leave it.
        return WebViewScrollAspect.a((WebViewScrollAspect) state[0], (WebView) state[1], (float[]) state[2], (JoinPoint) state[3]);
    }
}
