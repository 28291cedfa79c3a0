/*
 * Runs WebViewAspect.visitedHistoryUpdateBody when the around advice proceeds.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VisitedHistoryUpdateClosure extends AroundClosure {
    public VisitedHistoryUpdateClosure(Object[] args) {
        super(args);
    }

    /**
     * state[3] holds the boolean argument boxed and Conversions.booleanValue unboxes it; the other
     * slots are aspect, WebView, String and join point.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewAspect.visitedHistoryUpdateBody((WebViewAspect) state[0], (WebView) state[1], (String) state[2], Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
