/*
 * On proceed, run passes the bound client, WebView, WebResourceRequest and JoinPoint to
 * TutorWebViewClient.shouldInterceptResourceBody and returns its result as is, so whatever object
 * that call yields reaches the aspect unconverted.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShouldOverrideRequestClosure extends AroundClosure {
    public ShouldOverrideRequestClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return TutorWebViewClient.shouldInterceptResourceBody((TutorWebViewClient) state[0], (WebView) state[1], (WebResourceRequest) state[2], (JoinPoint) state[3]);
    }
}
