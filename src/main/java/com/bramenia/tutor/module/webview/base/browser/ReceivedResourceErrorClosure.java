/*
 * Forwards a resource load error to WebViewAspect.receivedResourceErrorBody once the around advice
 * proceeds.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReceivedResourceErrorClosure extends AroundClosure {
    public ReceivedResourceErrorClosure(Object[] args) {
        super(args);
    }

    /**
     * State order: aspect, WebView, WebResourceRequest, WebResourceError, join point; the state
     * array is read rather than args, and the void body yields null.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewAspect.receivedResourceErrorBody((WebViewAspect) state[0], (WebView) state[1], (WebResourceRequest) state[2], (WebResourceError) state[3], (JoinPoint) state[4]);
        return null;
    }
}
