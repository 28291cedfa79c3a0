/*
 * Runs WebViewAspect.resourceRequestResultBody for the around advice and passes its result back.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResourceRequestResultClosure extends AroundClosure {
    public ResourceRequestResultClosure(Object[] args) {
        super(args);
    }

    /**
     * The body's result is returned as it is, with no boxing; state is aspect, WebView,
     * WebResourceRequest, then join point.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return WebViewAspect.resourceRequestResultBody((WebViewAspect) state[0], (WebView) state[1], (WebResourceRequest) state[2], (JoinPoint) state[3]);
    }
}
