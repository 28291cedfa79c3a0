/*
 * Carries an intercepted HTTP-error callback to the static LoadingWebViewClient.handleHttpError as
 * an AspectJ around closure.
 */
package com.bramenia.tutor.module.embeddedweb;

import android.webkit.WebView;

public class WebViewResourceRequestClosure extends org.aspectj.runtime.internal.AroundClosure{

public WebViewResourceRequestClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) {
    Object[] state = this.state;
    // state[2] is the WebResourceRequest and state[3] the WebResourceResponse, after client and
    // WebView and before the join point; run returns null.
    EmbeddedWebView.
            LoadingWebViewClient.
                handleHttpError(
                        (EmbeddedWebView.LoadingWebViewClient)state[0],
                                (WebView)state[1],
                                (android.webkit.WebResourceRequest)state[2],
                                (android.webkit.WebResourceResponse)state[3],
                                (org.aspectj.lang.JoinPoint)state[4]);
    return null;}
}
