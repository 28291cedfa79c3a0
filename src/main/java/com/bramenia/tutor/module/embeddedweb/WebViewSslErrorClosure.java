/*
 * Carries an intercepted SSL-error callback to the static LoadingWebViewClient.handleSslError as
 * an AspectJ around closure.
 */
package com.bramenia.tutor.module.embeddedweb;

import android.webkit.WebView;

public class WebViewSslErrorClosure extends org.aspectj.runtime.internal.AroundClosure{

public WebViewSslErrorClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) {
    Object[] state = this.state;
    // State order is client, WebView, SslErrorHandler, SslError, join point; the handler object
    // travels with the call, so any decision on the error is left to handleSslError.
    EmbeddedWebView.
            LoadingWebViewClient.
                handleSslError(
                        (EmbeddedWebView.LoadingWebViewClient)state[0],
                                (WebView)state[1],
                                (android.webkit.SslErrorHandler)state[2],
                                (android.net.http.SslError)state[3],
                                (org.aspectj.lang.JoinPoint)state[4]);
    return null;}
}
