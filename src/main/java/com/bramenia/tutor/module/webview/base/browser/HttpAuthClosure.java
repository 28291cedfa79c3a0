/*
 * Routes an HTTP auth request into WebViewAspect.httpAuthBody when the advice proceeds.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HttpAuthClosure extends AroundClosure {
    public HttpAuthClosure(Object[] args) {
        super(args);
    }

    /**
     * State order: aspect, WebView, HttpAuthHandler, two String values, join point; each slot is
     * cast back from Object, so a value of the wrong type throws ClassCastException.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewAspect.httpAuthBody((WebViewAspect) state[0], (WebView) state[1], (HttpAuthHandler) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
