/*
 * Runs WebViewAspect.resourceResponseBody when the around advice proceeds.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResourceResponseClosure extends AroundClosure {
    public ResourceResponseClosure(Object[] args) {
        super(args);
    }

    /**
     * State order: aspect, WebView, WebResourceRequest, WebResourceResponse, join point; the state
     * array is read instead of args, and null is returned.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewAspect.resourceResponseBody((WebViewAspect) state[0], (WebView) state[1], (WebResourceRequest) state[2], (WebResourceResponse) state[3], (JoinPoint) state[4]);
        return null;
    }
}
