/*
 * Runs WebViewAspect.safeBrowsingHitBody when the around advice proceeds.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.SafeBrowsingResponse;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SafeBrowsingHitClosure extends AroundClosure {
    public SafeBrowsingHitClosure(Object[] args) {
        super(args);
    }

    /**
     * State order: aspect, WebView, WebResourceRequest, a boxed int, SafeBrowsingResponse, join
     * point; Conversions.intValue unboxes state[3] into the body's int parameter, and the void
     * body yields null.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewAspect.safeBrowsingHitBody((WebViewAspect) state[0], (WebView) state[1], (WebResourceRequest) state[2], Conversions.intValue(state[3]), (SafeBrowsingResponse) state[4], (JoinPoint) state[5]);
        return null;
    }
}
