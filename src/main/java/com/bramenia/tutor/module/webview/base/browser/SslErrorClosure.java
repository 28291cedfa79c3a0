/*
 * Runs WebViewAspect.sslErrorBody when the around advice proceeds.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SslErrorClosure extends AroundClosure {
    public SslErrorClosure(Object[] args) {
        super(args);
    }

    /**
     * State order: aspect, WebView, SslErrorHandler, SslError, join point; each slot is cast back
     * from Object, and null is returned.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewAspect.sslErrorBody((WebViewAspect) state[0], (WebView) state[1], (SslErrorHandler) state[2], (SslError) state[3], (JoinPoint) state[4]);
        return null;
    }
}
