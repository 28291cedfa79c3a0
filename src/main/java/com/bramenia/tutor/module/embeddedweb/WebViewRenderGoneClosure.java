/*
 * Carries an intercepted render-process-gone callback to the static
 * LoadingWebViewClient.handleRenderProcessGone as an AspectJ around closure.
 */
package com.bramenia.tutor.module.embeddedweb;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import org.aspectj.runtime.internal.Conversions;

public class WebViewRenderGoneClosure extends org.aspectj.runtime.internal.AroundClosure{

public WebViewRenderGoneClosure(Object[] args){
    super(args);
}

@Override
public Object run(Object[] args) throws Throwable {
    Object[] state = this.state;
    // The handler's boolean is boxed as the closure result, so whatever it decides is what the
    // intercepted callback returns; any Throwable passes through run.
    return Conversions.booleanObject(
        EmbeddedWebView.
                LoadingWebViewClient.
                    handleRenderProcessGone(
                            (EmbeddedWebView.LoadingWebViewClient)state[0],
                                    (WebView)state[1],
                                    (RenderProcessGoneDetail)state[2],
                                    (org.aspectj.lang.JoinPoint)state[3]));}
}
