/*
 * Carries an intercepted page-finished callback to the static
 * LoadingWebViewClient.handlePageFinished as an AspectJ around closure.
 */
package com.bramenia.tutor.module.embeddedweb;

import android.webkit.WebView;

public class WebViewPageFinishedClosure extends org.aspectj.runtime.internal.AroundClosure{

public WebViewPageFinishedClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) {
    Object[] state = this.state;
    // State order is client, WebView, url string, join point; the argument array given to run is
    // not used.
    EmbeddedWebView.
            LoadingWebViewClient.
                handlePageFinished(
                        (EmbeddedWebView.LoadingWebViewClient)state[0],
                                (WebView)state[1],
                                (java.lang.String)state[2],
                                (org.aspectj.lang.JoinPoint)state[3]);
    return null;}
}
