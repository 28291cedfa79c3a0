/*
 * Forwards a captured progress change to WebProgressAspect.handleProgressChanged. It unpacks the
 * WebView and an int value, which sit after the receiver and before the join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WebProgressClosure extends AroundClosure {
    public WebProgressClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Conversions.intValue unboxes state[2]; slot zero holds a WebProgressAspect, and null is
        // returned.
        Object[] state = this.state;
        WebProgressAspect.handleProgressChanged((WebProgressAspect) state[0], (WebView) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
