/*
 * On proceed, run passes the bound client, WebView, SslErrorHandler, SslError and JoinPoint to
 * TutorWebViewClient.onReceivedSslErrorBody and returns null; the handler sits before the error in
 * state, so bindings must be built in that order.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnReceivedSslErrorClosure extends AroundClosure {
    public OnReceivedSslErrorClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TutorWebViewClient.onReceivedSslErrorBody((TutorWebViewClient) state[0], (WebView) state[1], (SslErrorHandler) state[2], (SslError) state[3], (JoinPoint) state[4]);
        return null;
    }
}
