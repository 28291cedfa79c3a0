/*
 * Runs WebViewAspect.receivedErrorBody when the around advice proceeds.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReceivedErrorClosure extends AroundClosure {
    public ReceivedErrorClosure(Object[] args) {
        super(args);
    }

    /**
     * state[2] holds the int argument boxed, so Conversions.intValue unboxes it; the other slots
     * are aspect, WebView, two String values and the join point.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewAspect.receivedErrorBody((WebViewAspect) state[0], (WebView) state[1], Conversions.intValue(state[2]), (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
