/*
 * Carries an intercepted page-started callback to the static
 * LoadingWebViewClient.handlePageStarted as an AspectJ around closure.
 */
package com.bramenia.tutor.module.embeddedweb;

import android.graphics.Bitmap;
import android.webkit.WebView;

public class WebViewPageStartedClosure extends org.aspectj.runtime.internal.AroundClosure{

public WebViewPageStartedClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) {
    Object[] state = this.state;
    // State holds five slots: client, WebView, url, the page's Bitmap (which may be null, as the
    // cast allows) and the join point.
    EmbeddedWebView.
            LoadingWebViewClient.
                handlePageStarted(
                        (EmbeddedWebView.LoadingWebViewClient)state[0],
                                (WebView)state[1],
                                (String)state[2],
                                (Bitmap)state[3],
                                (org.aspectj.lang.JoinPoint)state[4]);
    return null;}
}
