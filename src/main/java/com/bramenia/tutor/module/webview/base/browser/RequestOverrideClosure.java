/*
 * Runs WebViewAspect.requestOverrideBody for the around advice and returns its boolean result
 * boxed.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RequestOverrideClosure extends AroundClosure {
    public RequestOverrideClosure(Object[] args) {
        super(args);
    }

    /**
     * State order: aspect, WebView, WebResourceRequest, join point; the advice gets back a Boolean
     * that it must unbox to use as the overriding decision.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(WebViewAspect.requestOverrideBody((WebViewAspect) state[0], (WebView) state[1], (WebResourceRequest) state[2], (JoinPoint) state[3]));
    }
}
