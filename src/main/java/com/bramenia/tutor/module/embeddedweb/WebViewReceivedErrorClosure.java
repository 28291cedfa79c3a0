/*
 * Carries an intercepted load-error callback to the static
 * LoadingWebViewClient.handleReceivedError as an AspectJ around closure.
 */
package com.bramenia.tutor.module.embeddedweb;

import android.webkit.WebView;

import org.aspectj.runtime.internal.Conversions;

public class WebViewReceivedErrorClosure extends org.aspectj.runtime.internal.AroundClosure{

public WebViewReceivedErrorClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) {
    Object[] state = this.state;
    // Six state slots in order: client, WebView, error code unboxed from state[2] to an int, two
    // strings (description, then url), and the join point.
    EmbeddedWebView.
            LoadingWebViewClient.
                handleReceivedError(
                        (EmbeddedWebView.LoadingWebViewClient)state[0],
                                (WebView)state[1],
                                Conversions.intValue(state[2]),
                                (java.lang.String)state[3],
                                (java.lang.String)state[4],
                                (org.aspectj.lang.JoinPoint)state[5]);
    return null;}
}
