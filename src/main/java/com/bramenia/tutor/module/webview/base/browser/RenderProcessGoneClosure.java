/*
 * Runs WebViewAspect.renderProcessGoneBody for the around advice and returns its boolean as a
 * Boolean.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RenderProcessGoneClosure extends AroundClosure {
    public RenderProcessGoneClosure(Object[] args) {
        super(args);
    }

    /**
     * Boxing through Conversions.booleanObject is needed because run returns Object; state is
     * aspect, WebView, RenderProcessGoneDetail, then join point.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(WebViewAspect.renderProcessGoneBody((WebViewAspect) state[0], (WebView) state[1], (RenderProcessGoneDetail) state[2], (JoinPoint) state[3]));
    }
}
