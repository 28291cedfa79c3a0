/*
 * Carries a client-certificate request through WebViewAspect's around advice, so that proceeding
 * runs clientCertRequestBody.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.ClientCertRequest;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClientCertRequestClosure extends AroundClosure {
    public ClientCertRequestClosure(Object[] args) {
        super(args);
    }

    /**
     * Reads the state fixed at construction, not args: aspect, WebView, ClientCertRequest, then
     * join point; returns null for the void body.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewAspect.clientCertRequestBody((WebViewAspect) state[0], (WebView) state[1], (ClientCertRequest) state[2], (JoinPoint) state[3]);
        return null;
    }
}
